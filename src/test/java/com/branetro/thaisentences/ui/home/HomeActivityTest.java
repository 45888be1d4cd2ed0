/*
 * Starts HomeActivity end to end, serving a sentences file from a temporary folder named by the
 * storage.root system property. The tests check the first sync, the empty state when the file is
 * missing, and that a failed download leaves the stored update time alone. settle polls the title
 * text because the sync runs on background threads and reports back through the main looper.
 */
package com.branetro.thaisentences.ui.home;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.SentenceCollection;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private File file;

    @Before
    public void serveSentences() throws Exception {
        // The app is expected to find the file at this path under storage.root. Its two lines use
        // the same five tab-separated columns as the import task, with levels 1 and 2.
        file = new File(storage.getRoot(), "Learn-Thai-Sentences/eng-tha-sentences.csv");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("Hello.\tสวัสดี\tsà-wàt-dii\tสวัสดี\t1\n"
                + "Thank you.\tขอบคุณ\tkhàwp-khun\tขอบคุณ\t2\n").getBytes(StandardCharsets.UTF_8));
        // System properties outlive a single test in the JVM, which is why restoreStorage clears
        // this one after each test.
        System.setProperty("storage.root", storage.getRoot().getPath());
    }

    @After
    public void restoreStorage() {
        System.clearProperty("storage.root");
    }

    /** Lets the background work and its callbacks run, until a sentence is shown or 5 s passed. */
    private static void settle(HomeActivity activity) throws Exception {
        // At most 100 rounds of 50 ms, each idling the main looper so posted callbacks run. The
        // loop stops as soon as the title has text; if no sentence ever appears, as with a missing
        // file, the full wait elapses.
        for (int i = 0; i < 100 && activity.binding.titleText.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void firstStartSeedsImportsAndShowsASentence() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(activity);
        SentenceCollection collection = new SentenceDao().getCollection("en-th");
        assertNotNull(collection);
        // refreshCollection is expected to return the collection with its count brought up to the
        // two imported lines.
        assertEquals(2, new SentenceDao().refreshCollection(collection).count);
        String shown = activity.binding.titleText.getText().toString();
        // Either sentence may come first, so only membership is checked, and the actual title is
        // the failure message.
        assertTrue(shown, shown.equals("Hello.") || shown.equals("Thank you."));
    }

    @Test
    public void aMissingServerFileClosesTheLoadingDialogAndTheEmptyCardIgnoresTaps() throws Exception {
        file.delete();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(activity);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no sentence loaded, none of the back, card or menu taps is expected to start an
        // activity.
        activity.binding.backButton.performClick();
        activity.binding.cardContainer.performClick();
        activity.binding.menuButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadKeepsTheStoredUpdateTime() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(activity);
        // After the first sync, the stored time equals the file's modification time. The file is
        // then made a minute newer so a sync sees an update, and deleted right after the sync
        // starts. Idling lets the failure report back, and the stored time must be unchanged.
        long stored = PreferenceManager.getDefaultSharedPreferences(activity).getLong("SentencesUpdatedMillis", 0);
        assertEquals(file.lastModified(), stored);

        file.setLastModified(stored + 60_000);
        activity.syncSentences(false);
        file.delete();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(stored, PreferenceManager.getDefaultSharedPreferences(activity).getLong("SentencesUpdatedMillis", 0));
    }
}
