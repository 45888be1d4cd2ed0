/*
 * Checks how SentenceRepository picks and adjusts sentences over a SentenceDao that each test
 * fills directly. Every test saves three sentences built by the sentence helper, each with a level
 * string and a status code. It then asks the repository for the next or the fallback sentence, or
 * to add and remove favorites, and reads the answers back through the same dao.
 */
package com.branetro.thaisentences.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.Sentence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SentenceRepositoryTest {
    private final SentenceDao dao = new SentenceDao();
    private final SentenceRepository repository = new SentenceRepository(dao);
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private static Sentence sentence(int line, String level, int status) {
        Sentence sentence = new Sentence().setSentenceId("en-th-" + line).setCollectionId("en-th").setPriority(level);
        sentence.status = status;
        return sentence;
    }

    @Test
    public void nextSentenceIsToLearnBelowTheLevelLimitAndNotTheExcludedOne() {
        dao.saveAll(Arrays.asList(sentence(1, "3", 0), sentence(2, "20", 0), sentence(3, "4", 2)));

        // With limit "15", sentence 1 (level 3, status 0) qualifies, but sentence 2 is over the
        // limit at level 20 and sentence 3 has status 2. Excluding sentence 1 therefore leaves
        // nothing, while a limit of "1000" or null lets level 20 through.
        assertEquals("en-th-1", repository.findNextSentence(context, "en-th", null, "15").sentenceId);
        assertNull(repository.findNextSentence(context, "en-th", "en-th-1", "15"));
        assertEquals("en-th-2", repository.findNextSentence(context, "en-th", "en-th-1", "1000").sentenceId);
        assertEquals("en-th-2", repository.findNextSentence(context, "en-th", "en-th-1", null).sentenceId);
    }

    @Test
    public void fallbackTakesAnyStatusButKeepsTheLimitAndTheExclusion() {
        dao.saveAll(Arrays.asList(sentence(1, "3", 0), sentence(2, "20", 0), sentence(3, "4", 2)));

        // Sentence 3 was skipped by the next-sentence query because of its status 2, but the
        // fallback returns it: level 4 is under 15 and it is not the excluded sentence 1.
        assertEquals("en-th-3", repository.findFallbackSentence(context, "en-th", "en-th-1", "15").sentenceId);
    }

    @Test
    public void addingTakesTheLowestLevelsAndRemovingTheHighest() {
        dao.saveAll(Arrays.asList(sentence(1, "9", 0), sentence(2, "2", 0), sentence(3, "5", 0)));

        // Adding 2 is expected to mark the two lowest levels, 2 and 5 (sentences 2 and 3), and
        // leave level 9 unmarked. The call with -1 then unmarks sentence 3, the highest-level
        // favorite, and keeps sentence 2.
        repository.addSentences("en-th", 2);
        assertTrue(dao.isFavorite("en-th-2"));
        assertTrue(dao.isFavorite("en-th-3"));
        assertFalse(dao.isFavorite("en-th-1"));

        repository.removeSentences("en-th", -1);
        assertTrue(dao.isFavorite("en-th-2"));
        assertFalse(dao.isFavorite("en-th-3"));
    }
}
