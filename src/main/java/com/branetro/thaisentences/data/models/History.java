/*
 * Database row holding one quiz answer. The sentence and the collection are referenced by their
 * string ids, not by row ids.
 */
package com.branetro.thaisentences.data.models;

import com.branetro.thaisentences.data.activeandroid.Model;
import com.branetro.thaisentences.data.activeandroid.annotation.Column;
import com.branetro.thaisentences.data.activeandroid.annotation.Table;

/**
 * One answer in the quiz: the sentence, the status it was given and when the answer started and
 * ended, in milliseconds. The statistics are read from these rows.
 */
@Table(name = "History")
public class History extends Model {
    @Column(name = "sentence_id")
    public String sentenceId;
    @Column(name = "collection_id")
    public String collectionId;
    @Column(name = "status")
    public int status;
    /**
     * Elapsed time is endTime minus startTime, so an answer from 1000 to 4500 took 3500 ms.
     */
    @Column(name = "start_time")
    public long startTime;
    @Column(name = "end_time")
    public long endTime;
}
