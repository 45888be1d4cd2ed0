/*
 * Feeds tab-separated sentence files to SentenceImportTask and checks what SentenceDao then holds,
 * what the two callbacks receive and what the progress dialog shows. Each line has five columns:
 * source, target, romanization, spoken form and level. Ids are the collection id plus the line
 * number, and saving happens in batches of fifty. A line with too few columns stops the import,
 * keeping only the batches already saved.
 */
package com.branetro.thaisentences.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.dialog.ProgressDialogManager;

@RunWith(RobolectricTestRunner.class)
public class SentenceImportTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final SentenceDao dao = new SentenceDao();
    private final ProgressDialogManager progress = new ProgressDialogManager();
    private AppCompatActivity activity;
    /**
     * Inserted in setUp; the task is expected to hand this same object to the loaded callback,
     * with its count updated.
     */
    private SentenceCollection collection;
    /**
     * Stays null unless the task reports a completed collection, whereas finished is set by the
     * second callback even when the import stops early.
     */
    private SentenceCollection loaded;
    private boolean finished;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        collection = new SentenceCollection().setId("en-th");
        dao.insertCollection(collection);
    }

    /** App starts Koin for each test; the next test's App starts it again. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * One valid five-column line with fixed text and the given level as the last column.
     */
    private static String line(int priority) {
        return "Hello.\tสวัสดีครับ\tsà-wàt-dii khráp\tsa wat dee krap\t" + priority + "\n";
    }

    /** Writes the file, imports its bytes and waits until the task has reported back. */
    private List<Sentence> importFile(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        SentenceImportTask task = new SentenceImportTask(activity, collection,
                c -> loaded = c, () -> finished = true, progress);
        task.execute(Files.readAllBytes(file.toPath()));
        // get only waits for the background part. The callbacks are posted to the main looper,
        // which idle then runs, so loaded and finished are set before the dao is read.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return dao.getSentences(collection);
    }

    @Test
    public void importsTheFiveColumnsOfEachLine() throws Exception {
        List<Sentence> sentences = importFile(line(3) + "Thank you.\tขอบคุณครับ\tkhàawp-khun khráp\tkop koon krap\t17\n");

        assertEquals(2, sentences.size());
        Sentence first = sentences.get(0);
        assertEquals("en-th-1", first.sentenceId);
        assertEquals("en-th", first.collectionId);
        assertEquals("Hello.", first.getEnglish());
        assertEquals("สวัสดีครับ", first.getThai());
        assertEquals("sà-wàt-dii khráp", first.getRomanization());
        assertEquals("sa wat dee krap", first.spokenSentence);
        assertEquals(3f, first.getLevel(), 0f);
        // length is expected to be the romanization's character count, not the target text's.
        assertEquals("sà-wàt-dii khráp".length(), first.length);
        assertEquals(17f, sentences.get(1).getLevel(), 0f);
        assertSame(collection, loaded);
        assertEquals(2, loaded.getCount());
        assertTrue(finished);
    }

    @Test
    public void skipsBlankLinesWhichStillCountAsLines() throws Exception {
        // The blank second line is skipped but still counted, so the third line gets id en-th-3
        // and no en-th-2 exists.
        List<Sentence> sentences = importFile(line(1) + "\n" + line(2));

        assertEquals(2, sentences.size());
        assertEquals("en-th-1", sentences.get(0).sentenceId);
        assertEquals("en-th-3", sentences.get(1).sentenceId);
    }

    @Test
    public void aLineWhoseLastColumnIsEmptyIsImportedAtLevelZero() throws Exception {
        // An empty fifth column yields level 0 instead of stopping the import, and the line still
        // counts toward the collection's count of 2.
        List<Sentence> sentences = importFile("Hello.\tสวัสดีครับ\tsà-wàt-dii khráp\tsa wat dee krap\t\n" + line(2));

        assertEquals(2, sentences.size());
        assertEquals(0f, sentences.get(0).getLevel(), 0f);
        assertEquals(2, loaded.getCount());
    }

    @Test
    public void aLineWithFewerColumnsStopsTheImportKeepingTheBatchesSavedBefore() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 51; i++) {
            text.append(line(i % 30 + 1));
        }
        text.append("Hello.\tสวัสดีครับ\tsà-wàt-dii khráp\n").append(line(1));

        List<Sentence> sentences = importFile(text.toString());

        assertEquals(50, sentences.size());
        assertNull(loaded);
        assertTrue(finished);
    }

    @Test
    public void savesInBatchesOfFiftyWithProgressAndTheRestAtTheEnd() throws Exception {
        // The dialog is opened before the import so its text can be read afterwards. For 120
        // lines, two full batches of 50 leave the progress text at "Synced 100 sentences"; the
        // last 20 are saved at the end without another progress update, and the dialog is expected
        // to be closed.
        progress.show(activity);
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 120; i++) {
            text.append(line(i % 30 + 1));
        }

        List<Sentence> sentences = importFile(text.toString());

        assertEquals(120, sentences.size());
        assertEquals("Synced 100 sentences", ((TextView) dialog.findViewById(R.id.txtProgress)).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
