/*
 * Note row holding the note text, the collection it belongs to and a comma-joined copy of its
 * words, which AnnotationController rewrites whenever a word row is added or removed.
 */
package com.branetro.thaisentences.data.models;

import com.branetro.thaisentences.data.activeandroid.Model;
import com.branetro.thaisentences.data.activeandroid.annotation.Column;
import com.branetro.thaisentences.data.activeandroid.annotation.Table;

/**
 * A note of the user; its words are WordAnnotation rows with its id.
 */
@Table(name = "Annotations")
public class Annotation extends Model {
    @Column(name = "annotation")
    public String annotation;
    @Column(name = "words")
    public String words;
    @Column(name = "collection_id")
    public String collectionId;
}
