/*
 * Checks QuizViewModel on its own, with no activity around it. Each quiz is built from one Thai
 * sentence and a list that holds that sentence and a second one. Words are then fed to checkWord
 * in order, and the test reads options, optionDetails, isComplete, getCounterText and
 * isBelowThreshold. The threshold test writes the min_correct_words preference before it builds
 * any quiz.
 */
package com.branetro.thaisentences.ui.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.branetro.thaisentences.data.models.Sentence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizViewModelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Ids follow "en-th-<line>" in collection en-th, and every sentence gets priority "1".
     */
    private static Sentence sentence(int line, String thai, String roman) {
        return new Sentence().setSentenceId("en-th-" + line).setCollectionId("en-th")
                .setSourceSentence("english").setTargetSentence(thai).setRomanSentence(roman).setPriority("1");
    }

    private QuizViewModel quiz(String thai, String roman) {
        Sentence sentence = sentence(1, thai, roman);
        // The sentence under test is passed alone and also inside the list, next to a second
        // sentence with three other words.
        return new QuizViewModel(sentence, 4, Arrays.asList(sentence, sentence(2, "แมว กิน ปลา", "maew kin pla")),
                context, 0, 0);
    }

    @Test
    public void wordsCountOnlyInTheirOrderAndTheNextOneIsAlwaysAnOption() {
        QuizViewModel quiz = quiz("ผม รัก คุณ", "phom rak khun");

        assertTrue(Arrays.asList(quiz.options).contains("ผม"));
        // A word that belongs to the sentence is still refused when it is not the next one.
        assertFalse(quiz.checkWord("รัก"));
        assertTrue(quiz.checkWord("ผม"));
        List<String> options = Arrays.asList(quiz.options);
        assertTrue(options.contains("รัก"));
        // optionDetails runs parallel to options, so the romanisation of a word sits at that
        // word's index: "rak" for the second word.
        assertEquals("rak", quiz.optionDetails[options.indexOf("รัก")]);
        // Comparing the size with the distinct count proves no word appears twice among the
        // options.
        assertEquals(options.size(), options.stream().distinct().count());
        assertTrue(quiz.checkWord("รัก"));
        assertFalse(quiz.isComplete());
        assertTrue(quiz.checkWord("คุณ"));
        assertTrue(quiz.isComplete());
        // The counter reads answered words over total words.
        assertEquals("3/3", quiz.getCounterText());
    }

    @Test
    public void aBlankRomanisationLeavesTheWordsWithoutDetails() {
        QuizViewModel quiz = quiz("ผม รัก", " ");

        // A romanisation of only a space gives an empty detail, but the word itself still counts
        // as right.
        assertEquals("", quiz.optionDetails[Arrays.asList(quiz.options).indexOf("ผม")]);
        assertTrue(quiz.checkWord("ผม"));
    }

    @Test
    public void passingNeedsTheMinimumShareOfWordsWithoutAMistakeAndNoRevealedAnswer() {
        // commit() writes the value at once, before any quiz reads it. With 60 and five words, two
        // wrong answers leave 3 of 5 = 60% and the test expects true. Three wrong answers leave 2
        // of 5 = 40% and the test expects false. A revealed answer gives false with no mistakes at
        // all.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("min_correct_words", "60").commit();
        QuizViewModel twoMistakes = quiz("ก ข ค ง จ", "a b c d e");
        twoMistakes.checkWord("x");
        twoMistakes.checkWord("x");
        QuizViewModel threeMistakes = quiz("ก ข ค ง จ", "a b c d e");
        threeMistakes.checkWord("x");
        threeMistakes.checkWord("x");
        threeMistakes.checkWord("x");
        QuizViewModel revealed = quiz("ก ข ค ง จ", "a b c d e");
        revealed.revealAnswer();

        assertTrue(twoMistakes.isBelowThreshold(context));
        assertFalse(threeMistakes.isBelowThreshold(context));
        assertFalse(revealed.isBelowThreshold(context));
    }
}
