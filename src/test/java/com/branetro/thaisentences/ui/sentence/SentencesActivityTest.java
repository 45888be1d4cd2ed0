/*
 * Opens SentencesActivity on collection en-th and reads its ListView through the adapter and each
 * row's data binding. The four sentences have levels 1, 2, 3 and 20 and statuses 0, 0, 2 and 0.
 * The tests cover filtering by status, searching, locking high levels without premium, and adding
 * favourites from rows and from cards.
 */
package com.branetro.thaisentences.ui.sentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.binding.AbstractSentenceCardBinding;
import app.binding.SentenceItemBinding;

@RunWith(RobolectricTestRunner.class)
public class SentencesActivityTest {
    private final SentenceDao dao = new SentenceDao();
    /**
     * The activity is kept after openList, so tests can reach its toolbar, menu and snackbar.
     */
    private SentencesActivity activity;

    /** App starts Koin for each test; the next test's App starts it again. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static Sentence sentence(int line, String thai, String level, int status) {
        Sentence sentence = new Sentence().setSentenceId("en-th-" + line).setCollectionId("en-th")
                .setSourceSentence("english " + line).setTargetSentence(thai).setRomanSentence("roman")
                .setPriority(level);
        sentence.status = status;
        return sentence;
    }

    /**
     * arg_sentence_status filters the list. Status 0 keeps sentences 1, 2 and 4, which gives 3
     * rows. The tests pass -1 where every sentence should be listed.
     */
    private ListView openList(int status) {
        dao.saveAll(Arrays.asList(sentence(1, "สวัสดี", "1", 0), sentence(2, "ขอบคุณ", "2", 0),
                sentence(3, "ไม่เป็นไร", "3", 2), sentence(4, "ลาก่อน", "20", 0)));
        dao.insertCollection(new SentenceCollection().setId("en-th"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SentencesActivity.class)
                .putExtra("arg_collection_id", "en-th").putExtra("arg_sentence_status", status);
        activity = Robolectric.buildActivity(SentencesActivity.class, intent).setup().get();
        // The main looper is idled so the list content posted there is in place before the
        // ListView is returned.
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.sentences_list);
    }

    private static SentenceItemBinding row(ListView list, int position) {
        // A fresh row is built with no view to reuse, and its pending bindings are run so its text
        // and visibility are set before they are read.
        SentenceItemBinding row = DataBindingUtil.getBinding(list.getAdapter().getView(position, null, list));
        row.executePendingBindings();
        return row;
    }

    @Test
    public void theListShowsTheSentencesOfTheStatus() {
        ListView list = openList(0);

        assertEquals(3, list.getAdapter().getCount());
        assertEquals("สวัสดี", row(list, 0).sentenceText.getText().toString());
    }

    @Test
    public void typingInTheSearchBoxNarrowsTheList() {
        // AsyncTask work now runs at once on the calling thread, so the search filter finishes
        // within the idle that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ListView list = openList(-1);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // The query is not submitted, so the list narrows on the text change alone.
        search.setQuery("ขอบคุณ", false);
        ShadowLooper.idleMainLooper();

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("ขอบคุณ", row(list, 0).sentenceText.getText().toString());
    }

    @Test
    public void sentencesOfLevel15AndUpAreLockedUnlessPremium() {
        ListView list = openList(0);
        assertEquals(View.VISIBLE, row(list, 0).sentenceText.getVisibility());
        // With status 0 the rows are sentences 1, 2 and 4, so position 2 is the level-20 sentence,
        // whose text is GONE without premium.
        assertEquals(View.GONE, row(list, 2).sentenceText.getVisibility());

        Prefs.setSentenceQuiz(RuntimeEnvironment.getApplication(), true);
        // A new activity is built after the switch, and it shows the level-20 text.
        list = openList(0);
        assertEquals(View.VISIBLE, row(list, 2).sentenceText.getVisibility());
    }

    @Test
    public void tickingTheBoxMakesTheSentenceAFavourite() {
        ListView list = openList(-1);
        SentenceItemBinding row = row(list, 0);

        row.checkBox.performClick();
        // The looper is advanced by a second of its clock, so delayed work such as the snackbar
        // runs before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(dao.isFavorite("en-th-1"));
        assertEquals(1, dao.queryFavourites("en-th", "").count());
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.message_sentence_added_to_favorites), message.getText().toString());
    }

    @Test
    public void tickingACardsBoxMakesTheSentenceAFavourite() {
        ListView list = openList(-1);
        // The action_cards item switches the adapter to cards, whose views are bound as
        // AbstractSentenceCardBinding.
        shadowOf(activity).clickMenuItem(R.id.action_cards);
        AbstractSentenceCardBinding card = DataBindingUtil.getBinding(list.getAdapter().getView(0, null, list));

        card.primaryCheckBox.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(dao.isFavorite("en-th-1"));
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.message_sentence_added_to_favorites), message.getText().toString());
    }
}
