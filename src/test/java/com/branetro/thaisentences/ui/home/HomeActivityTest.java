package com.branetro.thaisentences.ui.home;

import android.os.Looper;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void serveSentences() throws Exception {
        File file = new File(storage.getRoot(), "Learn-Thai-Sentences/eng-tha-sentences.csv");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("Hello.\tสวัสดี\tsà-wàt-dii\tสวัสดี\t1\n"
                + "Thank you.\tขอบคุณ\tkhàwp-khun\tขอบคุณ\t2\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty("storage.root", storage.getRoot().getPath());
    }

    @After
    public void restoreStorage() {
        System.clearProperty("storage.root");
    }

    @Test
    public void firstStartSeedsImportsAndShowsASentence() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.binding.titleText.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SentenceCollection collection = new SentenceDao().getCollection("en-th");
        assertNotNull(collection);
        assertEquals(2, new SentenceDao().refreshCollection(collection).count);
        String shown = activity.binding.titleText.getText().toString();
        assertTrue(shown, shown.equals("Hello.") || shown.equals("Thank you."));
    }
}
