/*
 * Database row for one sentence of a collection: the known-language text, the target text with its
 * romanisation and spoken form, a level, a length, the learning status and the favourite flag.
 * Setters return this, so a row is built from a file line in one chain. Getters expose the texts
 * and map the int status onto LearningStatus or NextStep.
 */
package com.branetro.thaisentences.data.models;

import com.branetro.thaisentences.data.activeandroid.Model;
import com.branetro.thaisentences.data.activeandroid.annotation.Column;
import com.branetro.thaisentences.data.activeandroid.annotation.Table;

/**
 * One line of a collection's file. The id is the collection id and the line number, such as
 * "en-th-689"; the status is a LearningStatus code; favourite marks the sentences the user has
 * chosen to learn.
 */
@Table(name = "Sentences")
public class Sentence extends Model {
    /**
     * Declared unique, so two rows never share a sentence id.
     */
    @Column(name = "sentence_id", unique = true)
    public String sentenceId;
    @Column(name = "collection_id")
    public String collectionId;
    /**
     * The english, thai and roman columns hold the known text, the target text and its
     * romanisation. getEnglish, getThai and getRomanization read these same fields.
     */
    @Column(name = "english")
    public String knownSentence;
    @Column(name = "thai")
    public String targetSentence;
    @Column(name = "roman")
    public String targetChunkRomanSentence;
    @Column(name = "spoken")
    public String spokenSentence;
    @Column(name = "level")
    public float level;
    @Column(name = "length")
    public int length;
    @Column(name = "status")
    public int status;
    @Column(name = "favourite")
    public boolean favourite;

    public Sentence setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
        return this;
    }

    public Sentence setCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public Sentence setSourceSentence(String english) {
        this.knownSentence = english;
        return this;
    }

    public Sentence setTargetSentence(String thai) {
        this.targetSentence = thai;
        return this;
    }

    public Sentence setRomanSentence(String roman) {
        this.targetChunkRomanSentence = roman;
        return this;
    }

    public Sentence setSpokenSentence(String spoken) {
        this.spokenSentence = spoken;
        return this;
    }

    /**
     * The file's priority column is the level, a number such as "12".
     */
    public Sentence setPriority(String priority) {
        // Float.parseFloat trims surrounding spaces and throws NumberFormatException for anything
        // that is not a number, so a bad priority field stops the row from being built; "12"
        // becomes 12.0f.
        this.level = Float.parseFloat(priority);
        return this;
    }

    public Sentence setLength(int length) {
        this.length = length;
        return this;
    }

    public String getThai() {
        return targetSentence;
    }

    public String getEnglish() {
        return knownSentence;
    }

    public String getRomanization() {
        return targetChunkRomanSentence;
    }

    public float getLevel() {
        return level;
    }

    /**
     * Maps the stored int through LearningStatus.fromCode; queries filter on the int itself.
     */
    public LearningStatus getDifficulty() {
        return LearningStatus.fromCode(status);
    }

    /**
     * The step the status stands for, or null for a status no step sets (skipped, favourite).
     */
    public NextStep getNextStep() {
        for (NextStep step : NextStep.values()) {
            if (step.getStatus() == status) {
                return step;
            }
        }
        return null;
    }
}
