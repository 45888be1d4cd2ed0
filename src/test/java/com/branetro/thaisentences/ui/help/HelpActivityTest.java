package com.branetro.thaisentences.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.faq.FaqActivity;
import com.branetro.thaisentences.ui.setting.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /** App starts Koin for each test; the next test's App starts it again. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theHelpPageLinksOpenTheAppsScreensAndOtherLinksLoadInPlace() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.webViewHelp);
        WebViewClient client = shadowOf(page).getWebViewClient();

        assertEquals("file:///android_asset/help.html", shadowOf(page).getLastLoadedUrl());
        // A true return means the client handled the link itself; each started activity is then
        // taken from the shadow in order.
        assertTrue(client.shouldOverrideUrlLoading(page, "settings://"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(client.shouldOverrideUrlLoading(page, "faq://"));
        assertEquals(FaqActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(client.shouldOverrideUrlLoading(page, "https://example.org/"));
    }

    @Test
    public void anIntentLinkThatNoAppHandlesLeavesTheHelpPageOpen() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.webViewHelp);
        // With checkActivities(true), starting an activity that nothing resolves throws. The
        // assertions expect the client still to report the link as handled and the help screen not
        // to finish.
        shadowOf(activity.getApplication()).checkActivities(true);

        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "intent://no.app.HANDLES_THIS"));
        assertFalse(activity.isFinishing());
    }
}
