/*
 * Builds random or ordered sentence queries on top of SentenceDao. pick starts every random query
 * with the collection, random order, the optional level cap and the optional excluded id. The find
 * methods add a status or favourite filter and take one row. addSentences and removeSentences walk
 * a level-ordered list and flip the favourite flag through the dao.
 */
package com.branetro.thaisentences.repository;

import android.content.Context;

import com.branetro.thaisentences.data.activeandroid.query.From;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.LearningStatus;
import com.branetro.thaisentences.data.models.Sentence;

import java.util.List;

/**
 * Picks sentences to show and changes the set of sentences the user learns (the favourites).
 * maxLevel is "15" for the free version, "1000" or null for premium; only sentences below it are
 * picked, any level when it is null.
 */
public class SentenceRepository {
    private final SentenceDao sentenceDao;

    public SentenceRepository(SentenceDao sentenceDao) {
        this.sentenceDao = sentenceDao;
    }

    /**
     * A random sentence still to learn, other than the excluded one (which may be null).
     */
    public Sentence findNextSentence(Context context, String collectionId, String excludeSentenceId, String maxLevel) {
        return pick(collectionId, excludeSentenceId, maxLevel).and("status = ?", LearningStatus.TODO.getCode()).executeSingle();
    }

    /**
     * A random sentence whatever its status, for when none is left to learn.
     */
    public Sentence findFallbackSentence(Context context, String collectionId, String excludeSentenceId, String maxLevel) {
        return pick(collectionId, excludeSentenceId, maxLevel).executeSingle();
    }

    /**
     * A random sentence among the favourites, other than the excluded one.
     */
    public Sentence randomFavouriteSentence(Context context, String collectionId, String excludeSentenceId, String maxLevel) {
        return pick(collectionId, excludeSentenceId, maxLevel).and("favourite = 1").executeSingle();
    }

    /**
     * Adds the count lowest-level sentences not yet chosen to the favourites.
     */
    public void addSentences(String collectionId, int count) {
        // Ties on level are broken by row id, so repeated calls take sentences in a fixed order.
        // Asking for 5 when only 3 qualify adds those 3.
        List<Sentence> sentences = sentenceDao.queryAll(collectionId, "").and("favourite = 0").orderBy("level, Id").limit(count).execute();
        for (Sentence sentence : sentences) {
            sentenceDao.addFavorite(sentence.sentenceId);
        }
    }

    /**
     * Takes -count sentences out of the favourites, the highest levels first; count is negative.
     */
    public void removeSentences(String collectionId, int count) {
        // Reverses addSentences' order: a count of -2 removes the two favourites with the highest
        // level, the later row first on ties.
        List<Sentence> sentences = sentenceDao.queryFavourites(collectionId, "").orderBy("level DESC, Id DESC").limit(-count).execute();
        for (Sentence sentence : sentences) {
            sentenceDao.removeFavorite(sentence.sentenceId);
        }
    }

    private From pick(String collectionId, String excludeSentenceId, String maxLevel) {
        // Random ordering combined with a single-row result gives a random match.
        From query = sentenceDao.queryAll(collectionId, "").orderBy("RANDOM()");
        if (maxLevel != null) {
            // With maxLevel "15", only levels below 15 qualify, because the comparison is strict.
            query.and("level < ?", maxLevel);
        }
        if (excludeSentenceId != null) {
            // Keeps the sentence just shown from being picked again, unless the caller passes
            // null.
            query.and("sentence_id != ?", excludeSentenceId);
        }
        return query;
    }
}
