/*
 * Database row linking one word to a note by the note's long row id. The collection id is copied
 * from the note, so words can be looked up per collection without loading any note.
 */
package com.branetro.thaisentences.data.models;

import com.branetro.thaisentences.data.activeandroid.Model;
import com.branetro.thaisentences.data.activeandroid.annotation.Column;
import com.branetro.thaisentences.data.activeandroid.annotation.Table;

/**
 * A word attached to the Annotation whose row id is annotationId.
 */
@Table(name = "WordAnnotations")
public class WordAnnotation extends Model {
    @Column(name = "word")
    public String word;
    @Column(name = "annotation_id")
    public long annotationId;
    @Column(name = "collection_id")
    public String collectionId;

    public String getWord() {
        return word;
    }
}
