/*
 * Robolectric test that BaseActivity reacts to BillingRepository. A purchase reported through
 * onPurchasesUpdated must set Prefs.isSentenceQuiz to true and call showRefreshedUi. Screen is a
 * minimal BaseActivity that only records the refresh. The main looper is idled after setup and
 * after the report, so posted work runs before the asserts.
 */
package app.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.branetro.thaisentences.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.billing.BillingRepository;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        boolean refreshed;

        @Override
        public void showRefreshedUi() {
            refreshed = true;
        }
    }

    @Test
    public void purchaseReportedByBillingIsSavedAsPremium() throws Exception {
        // setup() drives the activity to the resumed state, as a real screen would be when a
        // purchase arrives.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Precondition: a fresh install is not premium, so the later true proves the report caused
        // it.
        assertFalse(Prefs.isSentenceQuiz(screen));

        // Taken from Koin rather than built here, so the report goes through the app's own wiring.
        BillingRepository billing = KoinJavaComponent.get(BillingRepository.class);
        // The purchase carries purchaseState 0, the state BillingRepositoryTest shows makes a user
        // premium, with an empty signature.
        billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            Collections.singletonList(new Purchase(
                "{\"productId\":\"premium_one_month\",\"purchaseState\":0,\"acknowledged\":true,\"purchaseToken\":\"t\"}", "")));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Prefs.isSentenceQuiz(screen));
        assertTrue(screen.refreshed);
    }
}
