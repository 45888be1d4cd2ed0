/*
 * Robolectric tests of SentenceDao on the test database. They cover the collection counts by
 * status and favourite, an import that skips null lines and keeps learned status, and a status
 * list filtered by a word prefix. Each test builds its sentences with sentence(), which fixes the
 * collection and fills every text field.
 */
package com.branetro.thaisentences.data.dao;

import static org.junit.Assert.assertEquals;

import com.branetro.thaisentences.data.models.LearningStatus;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SentenceDaoTest {
    private final SentenceDao dao = new SentenceDao();

    /**
     * Ids are "en-th-" plus the line number, so tests can look sentences up by line. status is set
     * after the chained setters, by direct field assignment.
     */
    private static Sentence sentence(int line, String english, int status) {
        Sentence sentence = new Sentence().setSentenceId("en-th-" + line).setCollectionId("en-th")
                .setSourceSentence(english).setTargetSentence("ไทย").setRomanSentence("thai").setPriority("3");
        sentence.status = status;
        return sentence;
    }

    @Test
    public void refreshCollectionCountsTheSentencesByStatusAndFavourite() {
        // Six sentences: two share status 0 and the other four each have a distinct status,
        // matching one count of 2 and four counts of 1 below.
        dao.saveAll(Arrays.asList(sentence(1, "a", 0), sentence(2, "b", 0), sentence(3, "c", 1),
                sentence(4, "d", 2), sentence(5, "e", 3), sentence(6, "f", 100)));
        // Sentence 4 becomes the only favourite; its status count is still counted as before.
        dao.addFavorite("en-th-4");
        // An empty collection row is inserted, and refreshCollection fills in its counts.
        dao.insertCollection(new SentenceCollection().setId("en-th"));

        SentenceCollection collection = dao.refreshCollection(dao.getCollection("en-th"));

        assertEquals(6, collection.count);
        assertEquals(2, collection.todoCount);
        assertEquals(1, collection.repeatCount);
        assertEquals(1, collection.doneCount);
        assertEquals(1, collection.skippedCount);
        assertEquals(1, collection.ignoreCount);
        assertEquals(1, collection.getFavouriteCount());
        // Reading the collection again shows refreshCollection stored the counts, not just
        // returned them.
        assertEquals(6, dao.getCollection("en-th").count);
    }

    @Test
    public void importingAgainSkipsBlankLinesAndKeepsTheProgressOfKnownSentences() {
        // null stands for a blank line, so no sentence 2 is saved.
        dao.saveAll(Arrays.asList(sentence(1, "a", 0), null, sentence(3, "c", 0)));
        Sentence learned = dao.getSentence("en-th-1");
        learned.status = LearningStatus.DONE.getCode();
        learned.save();

        // Sentence 1 comes back with status 0. Its stored DONE must survive, and the new sentence
        // 4 makes the total 3 rows.
        dao.saveAll(Arrays.asList(sentence(1, "a", 0), null, sentence(3, "c", 0), sentence(4, "d", 0)));

        // An empty filter counts the whole collection.
        assertEquals(3, dao.queryAll("en-th", "").count());
        assertEquals(LearningStatus.DONE.getCode(), dao.getSentence("en-th-1").status);
    }

    @Test
    public void statusListIsFilteredByTheStartOfAWord() {
        // "scatter" holds "cat" only mid-word and must not match. Sentence 4 matches but has
        // another status. "Cats" matches as a word prefix.
        dao.saveAll(Arrays.asList(sentence(1, "My cat sleeps", 0), sentence(2, "Cats eat", 0),
                sentence(3, "A scatter plot", 0), sentence(4, "My cat", 2)));

        List<Sentence> todo = dao.queryByStatus("en-th", LearningStatus.TODO.getCode(), "cat").execute();

        // Both matches come back in id order, 1 then 2.
        assertEquals(2, todo.size());
        assertEquals("en-th-1", todo.get(0).sentenceId);
        assertEquals("en-th-2", todo.get(1).sentenceId);
    }
}
