/*
 * Drives SentenceQuizActivity under Robolectric. openQuiz saves collection en-th and two sentences
 * through SentenceDao, then starts the activity on one sentence id in KNOWN_AND_UNKNOWN mode.
 * tapOption clicks word options through the binding's four containers. The tests cover what an
 * answer saves, the typing practice, the word lookup, a missing sentence, the report form and the
 * static launch that picks a favourite. Koin is stopped after every test so the next App can start
 * it again.
 */
package com.branetro.thaisentences.ui.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.activeandroid.query.Select;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.History;
import com.branetro.thaisentences.data.models.LearningStatus;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.repository.SentenceRepository;
import com.branetro.thaisentences.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SentenceQuizActivityTest {

    /**
     * Each test boots the App again, which starts Koin again.
     */
    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
    }
    /**
     * A bare activity used only as the caller of SentenceQuizActivity.launch, so that the intent
     * it starts can be read from its shadow.
     */
    public static class Screen extends app.base.BaseActivity {
    }

    private final SentenceDao dao = new SentenceDao();

    private static Sentence sentence(int line, String english, String thai, String roman) {
        return new Sentence().setSentenceId("en-th-" + line).setCollectionId("en-th").setSourceSentence(english)
                .setTargetSentence(thai).setRomanSentence(roman).setPriority("1");
    }

    /**
     * Pending bindings run first, so the option texts reflect the current word. Only the first
     * child of each container is compared. A word found nowhere throws, so a wrong option fails
     * the test instead of being skipped.
     */
    private static void tapOption(SentenceQuizActivity quiz, String word) {
        quiz.binding.executePendingBindings();
        for (LinearLayout option : new LinearLayout[]{quiz.binding.containerOne, quiz.binding.containerTwo,
                quiz.binding.containerThree, quiz.binding.containerFour}) {
            if (word.contentEquals(((TextView) option.getChildAt(0)).getText())) {
                option.performClick();
                return;
            }
        }
        throw new AssertionError(word + " is not among the options");
    }

    private SentenceQuizActivity openQuiz(String sentenceId) {
        // The collection row is saved before its sentences. arg_sentence_id picks the sentence to
        // quiz; an id with no row is covered by aSentenceThatIsGoneEndsTheQuizAtHome.
        dao.insertCollection(new SentenceCollection().setId("en-th"));
        dao.saveAll(Arrays.asList(sentence(1, "I love you", "ผม รัก คุณ", "phom rak khun"),
                sentence(2, "The cat eats fish", "แมว กิน ปลา", "maew kin pla")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SentenceQuizActivity.class)
                .putExtra("arg_sentence_id", sentenceId)
                .putExtra("arg_type", SentenceQuizActivity.QuizMode.KNOWN_AND_UNKNOWN);
        // Not made visible: the quiz resizes its panels on every layout pass, which Robolectric would run without end.
        return Robolectric.buildActivity(SentenceQuizActivity.class, intent).create().start().resume().get();
    }

    @Test
    public void answeringASentenceSavesItsStatusAndHistoryAndMovesOn() throws Exception {
        SentenceQuizActivity quiz = openQuiz("en-th-1");

        // Tapping all three words in order completes the sentence, and only then is the action
        // button expected to be visible.
        tapOption(quiz, "ผม");
        tapOption(quiz, "รัก");
        tapOption(quiz, "คุณ");
        assertEquals(View.VISIBLE, quiz.binding.actionButton.getVisibility());
        // Ticking the box before the action button is what makes the sentence a favourite, as
        // checked below.
        quiz.binding.checkBox.performClick();
        quiz.binding.actionButton.performClick();

        assertEquals(LearningStatus.DONE.getCode(), dao.getSentence("en-th-1").status);
        assertTrue(dao.isFavorite("en-th-1"));
        // The History row may not exist yet when the click returns. The loop polls up to 50 times,
        // 20 ms apart (about one second), idling the main looper each time. If the row never
        // appears, history stays null and the next assertion fails with a NullPointerException.
        History history = null;
        for (int i = 0; i < 50 && history == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            history = new Select().from(History.class).where("sentence_id=?", "en-th-1").executeSingle();
        }
        assertEquals(LearningStatus.DONE.getCode(), history.status);
        // After the answer the view model holds another sentence.
        assertNotEquals("en-th-1", quiz.binding.getQuizViewModel().getSentence().sentenceId);
    }

    @Test
    public void whileTypingOnlyTheRightSentenceIsWellDoneAndTheNextRoundTakesOnlyItsOwn() {
        // The same Prefs switch that the other tests use to unlock premium content is set before
        // the quiz opens.
        Prefs.setSentenceQuiz(RuntimeEnvironment.getApplication(), true);
        SentenceQuizActivity quiz = openQuiz("en-th-1");
        tapOption(quiz, "ผม");
        tapOption(quiz, "รัก");
        tapOption(quiz, "คุณ");
        quiz.binding.practiseTyping.performClick();

        // Only the last word differs from the sentence, and that is enough to keep the challenge
        // message. The exact sentence gives the positive message.
        quiz.binding.searchInput.setText("ผม รัก ปลา");
        assertEquals(quiz.getString(R.string.typing_challenge_message), quiz.binding.summaryText.getText().toString());
        quiz.binding.searchInput.setText("ผม รัก คุณ");
        assertEquals(quiz.getString(R.string.quiz_positive_message), quiz.binding.summaryText.getText().toString());

        // The action button moves on to sentence 2. After its three words, the typing check
        // compares against sentence 2, so the text of sentence 1 no longer counts.
        quiz.binding.actionButton.performClick();
        tapOption(quiz, "แมว");
        tapOption(quiz, "กิน");
        tapOption(quiz, "ปลา");
        assertEquals(View.VISIBLE, quiz.binding.summaryText.getVisibility());
        quiz.binding.practiseTyping.performClick();
        quiz.binding.searchInput.setText("ผม รัก คุณ");
        assertEquals(quiz.getString(R.string.typing_challenge_message), quiz.binding.summaryText.getText().toString());
    }

    @Test
    public void theWordLookupListsEveryRomanisedWordWhenTheEnglishHasFewer() {
        // The English "Hello" is one word, while the romanisation has two. The lookup dialog
        // opened by binding.button must still list 2 items.
        dao.saveAll(Arrays.asList(sentence(3, "Hello", "สวัสดี ครับ", "sawatdee khrap")));
        SentenceQuizActivity quiz = openQuiz("en-th-3");
        tapOption(quiz, "สวัสดี");
        tapOption(quiz, "ครับ");

        quiz.binding.button.performClick();

        assertEquals(2, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
    }

    @Test
    public void aSentenceThatIsGoneEndsTheQuizAtHome() {
        // No row has this id, so the activity finishes and the next started activity is
        // HomeActivity.
        SentenceQuizActivity quiz = openQuiz("no-such-id");

        assertTrue(quiz.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReportFormLabelsItsFieldsAndSendsTheMessage() {
        SentenceQuizActivity quiz = openQuiz("en-th-1");
        // The action_send menu item opens the report dialog. Its hints and submit label are
        // checked first, then a body is typed and sent.
        shadowOf(quiz).clickMenuItem(R.id.action_send);
        Dialog form = ShadowDialog.getLatestDialog();

        assertEquals(quiz.getString(R.string.msg_secondary_sentence), ((EditText) form.findViewById(R.id.dialog_contact_email)).getHint().toString());
        assertEquals(quiz.getString(R.string.feedback_text_hint), ((EditText) form.findViewById(R.id.dialog_contact_body)).getHint().toString());
        TextView send = form.findViewById(R.id.dialog_contact_submit);
        assertEquals(quiz.getString(R.string.feedback_submit), send.getText().toString());
        ((EditText) form.findViewById(R.id.dialog_contact_body)).setText("The romanisation is wrong");
        send.performClick();
        // The main looper is idled so that anything the send posts there runs before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(quiz.getString(R.string.feedback_success), ((TextView) form.findViewById(R.id.dialog_contact_title)).getText().toString());
    }

    @Test
    public void aQuizOnKnownSentencesStartsOnlyWithAFavouriteWithinTheFreeLevels() {
        // Sentence 3 has priority 20, above the "15" passed to launch. The first launch picks
        // en-th-2, the favourite at priority 1. Once that favourite is removed, only the
        // priority-20 favourite is left, so nothing starts and the no_sentence_lookup_found toast
        // shows.
        Sentence premium = sentence(3, "Premium", "ก", "k").setPriority("20");
        dao.saveAll(Arrays.asList(sentence(1, "Other", "ข", "kh"), sentence(2, "Known", "ค", "kh"), premium));
        dao.addFavorite("en-th-2");
        dao.addFavorite("en-th-3");
        // setup() creates, starts and resumes the caller, so it can start another activity.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        SentenceRepository repository = new SentenceRepository(dao);

        SentenceQuizActivity.launch(screen, dao, repository, "en-th", SentenceQuizActivity.QuizMode.ONLY_KNOWN, null, "15");
        assertEquals("en-th-2", shadowOf(screen).getNextStartedActivity().getStringExtra("arg_sentence_id"));

        dao.removeFavorite("en-th-2");
        SentenceQuizActivity.launch(screen, dao, repository, "en-th", SentenceQuizActivity.QuizMode.ONLY_KNOWN, null, "15");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.no_sentence_lookup_found), ShadowToast.getTextOfLatestToast());
    }
}
