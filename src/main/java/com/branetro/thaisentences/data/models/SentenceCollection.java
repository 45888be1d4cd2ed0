/*
 * Database row for one course: its string id, the two language codes, the source name and file,
 * and cached sentence counts per status. The counts are plain fields that
 * SentenceDao.refreshCollection fills and that are only read here. getProgressCount and
 * getLearnedCount derive the progress figures from them, and the setters return this for chained
 * building.
 */
package com.branetro.thaisentences.data.models;

import com.branetro.thaisentences.data.activeandroid.Model;
import com.branetro.thaisentences.data.activeandroid.annotation.Column;
import com.branetro.thaisentences.data.activeandroid.annotation.Table;

import sources.SentenceSource;

/**
 * A course such as "en-th" and the counts of its sentences, which SentenceDao.refreshCollection
 * recomputes. The course id is collectionID; getId() is the row id.
 */
@Table(name = "Collections")
public class SentenceCollection extends Model {
    @Column(name = "collection_id")
    public String collectionID;
    @Column(name = "source_language_code")
    public String sourceLanguageCode;
    @Column(name = "target_language_code")
    public String targetLanguageCode;
    @Column(name = "source")
    public String source;
    @Column(name = "file_name")
    public String fileName;
    @Column(name = "count")
    public int count;
    @Column(name = "todo_count")
    public int todoCount;
    @Column(name = "done_count")
    public int doneCount;
    @Column(name = "repeat_count")
    public int repeatCount;
    @Column(name = "ignore_count")
    public int ignoreCount;
    @Column(name = "skipped_count")
    public int skippedCount;
    @Column(name = "favourite_count")
    public int favouriteCount;

    /**
     * Writes collectionID only; the row id stays under Model's control.
     */
    public SentenceCollection setId(String collectionId) {
        this.collectionID = collectionId;
        return this;
    }

    public SentenceCollection setSourceLanguageCode(String code) {
        this.sourceLanguageCode = code;
        return this;
    }

    public SentenceCollection setTargetLanguageCode(String code) {
        this.targetLanguageCode = code;
        return this;
    }

    public SentenceCollection setSource(SentenceSource source) {
        // Stores the enum constant's name, so a constant FOO is saved as "FOO" and getType returns
        // that text.
        this.source = source.name();
        return this;
    }

    public SentenceCollection setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getCollectionId() {
        return collectionID;
    }

    public String getSourceLanguageCode() {
        return sourceLanguageCode;
    }

    public String getTargetLanguageCode() {
        return targetLanguageCode;
    }

    public int getCount() {
        return count;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getIgnoreCount() {
        return ignoreCount;
    }

    public int getSkippedCount() {
        return skippedCount;
    }

    public int getFavouriteCount() {
        return favouriteCount;
    }

    /**
     * The sentences that have left the to-learn status.
     */
    public int getProgressCount() {
        return count - todoCount;
    }

    public int getLearnedCount() {
        // Learned means doneCount alone; repeatCount is kept apart.
        return doneCount;
    }

    /**
     * The quiz header's texts: the collection id, the file its sentences came from and their source.
     */
    public String getName() {
        return collectionID;
    }

    public String getSubtitle() {
        return fileName;
    }

    public String getType() {
        return source;
    }
}
