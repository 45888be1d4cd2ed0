/*
 * Data access for collections, languages and sentences on the reflective model layer. Reads build
 * From queries filtered by collection id, writes call save, and batch writes run inside one
 * ActiveAndroid transaction. The query methods return unexecuted From objects, so callers can page
 * them with offset and limit or count them. Every result is the shared Cache instance of its row,
 * so changes made here reach other holders.
 */
package com.branetro.thaisentences.data.dao;

import com.branetro.thaisentences.data.activeandroid.ActiveAndroid;
import com.branetro.thaisentences.data.activeandroid.query.From;
import com.branetro.thaisentences.data.activeandroid.query.Select;
import com.branetro.thaisentences.data.models.Language;
import com.branetro.thaisentences.data.models.LearningStatus;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.utils.SearchHelper;

import java.util.List;

/**
 * Reads and writes collections, languages and sentences.
 */
public class SentenceDao {
    /**
     * The column names handed to SearchHelper for keyword filtering.
     */
    private static final String[] searchColumns = {"english", "thai", "roman"};

    public List<SentenceCollection> getAllCollections() {
        // Returns all collections, unpaged.
        return new Select().from(SentenceCollection.class).execute();
    }

    public SentenceCollection getCollection(String collectionId) {
        // Returns null when no collection has that id.
        return new Select().from(SentenceCollection.class).where("collection_id = ?", collectionId).executeSingle();
    }

    public Language getLanguage(String code) {
        return new Select().from(Language.class).where("code = ?", code).executeSingle();
    }

    public void insertLanguage(Language language) {
        language.save();
    }

    public void insertCollection(SentenceCollection collection) {
        collection.save();
    }

    public boolean isCollectionEmpty(String collectionId) {
        // Only the collection filter applies, so this counts sentences of any status.
        return sentences(collectionId).count() == 0;
    }

    /**
     * Recounts the collection's sentences into the given collection, saves it and returns it.
     */
    public SentenceCollection refreshCollection(SentenceCollection collection) {
        String id = collection.collectionID;
        // These are seven COUNT queries, each on a fresh query for this collection.
        collection.count = sentences(id).count();
        collection.todoCount = countByStatus(id, LearningStatus.TODO);
        collection.repeatCount = countByStatus(id, LearningStatus.REPEAT);
        collection.doneCount = countByStatus(id, LearningStatus.DONE);
        collection.skippedCount = countByStatus(id, LearningStatus.SKIPPED);
        collection.ignoreCount = countByStatus(id, LearningStatus.IGNORE);
        // favourite is a boolean column, stored as 1 or 0.
        collection.favouriteCount = sentences(id).where("favourite = 1").count();
        collection.save();
        return collection;
    }

    /**
     * Saves imported sentences in one transaction. Null entries (blank lines) are skipped, and a
     * sentence whose id is already stored keeps its stored row, progress included.
     */
    public void saveAll(List<Sentence> sentences) {
        // If a save throws, endTransaction runs without setTransactionSuccessful and SQLite rolls
        // back every save of the batch.
        ActiveAndroid.beginTransaction();
        try {
            for (Sentence sentence : sentences) {
                if (sentence != null) {
                    sentence.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * Sets the given sentences of the collection back to be learned, in one transaction.
     */
    public void resetSentences(SentenceCollection collection, List<Sentence> sentences) {
        ActiveAndroid.beginTransaction();
        try {
            for (Sentence sentence : sentences) {
                sentence.status = LearningStatus.TODO.getCode();
                sentence.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public Sentence getSentence(String sentenceId) {
        return new Select().from(Sentence.class).where("sentence_id = ?", sentenceId).executeSingle();
    }

    public List<Sentence> getSentences(SentenceCollection collection) {
        // Runs the whole collection's query with no limit.
        return sentences(collection.collectionID).execute();
    }

    /**
     * The collection's sentences whose English, Thai or romanisation has a word starting with
     * the keyword; an empty keyword matches all.
     */
    public From queryAll(String collectionId, String keyword) {
        From query = sentences(collectionId);
        SearchHelper.addSearchFilter(query, searchColumns, keyword);
        return query;
    }

    public From queryFavourites(String collectionId, String keyword) {
        // and adds to the same From, so the favourite condition joins the collection and keyword
        // filters.
        return queryAll(collectionId, keyword).and("favourite = 1");
    }

    public From queryByStatus(String collectionId, int status, String keyword) {
        // The int status is bound as text by From.where.
        return queryAll(collectionId, keyword).and("status = ?", status);
    }

    public boolean isFavorite(String sentenceId) {
        return getSentence(sentenceId).favourite;
    }

    public void addFavorite(String sentenceId) {
        setFavorite(sentenceId, true);
    }

    public void removeFavorite(String sentenceId) {
        setFavorite(sentenceId, false);
    }

    /**
     * The number of sentences below the level that limits the free version.
     */
    public String countFreeSentences(String collectionId, String maxLevel) {
        // level is compared with maxLevel as given. A row with a NULL level matches neither this
        // nor countPremiumSentences, and every other row matches exactly one of them.
        return String.valueOf(sentences(collectionId).where("level < ?", maxLevel).count());
    }

    public int countPremiumSentences(String collectionId, String maxLevel) {
        return sentences(collectionId).where("level >= ?", maxLevel).count();
    }

    private From sentences(String collectionId) {
        // A new From is built on each call, since From changes in place; a shared one would gather
        // the conditions of every caller.
        return new Select().from(Sentence.class).where("collection_id = ?", collectionId);
    }

    private int countByStatus(String collectionId, LearningStatus status) {
        return sentences(collectionId).where("status = ?", status.getCode()).count();
    }

    private void setFavorite(String sentenceId, boolean favourite) {
        // Changes and saves the shared instance, so other holders see the new flag.
        Sentence sentence = getSentence(sentenceId);
        sentence.favourite = favourite;
        sentence.save();
    }
}
