/*
 * Robolectric tests of BillingRepository with no real store. The repository is attached to a
 * lifecycle that reaches CREATED, and purchases are pushed in through onPurchasesUpdated. LiveData
 * values are read after the main looper is idled. The tests check that nothing is bought or
 * granted without a store, that a bought plan makes the user premium, and that a pending one does
 * not.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingRepositoryTest {

    private BillingRepository repository;

    @Before
    public void connect() {
        // Built directly, not taken from Koin, so each test starts with a fresh repository.
        repository = new BillingRepository(RuntimeEnvironment.getApplication());
        LifecycleOwner owner = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).get();
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        lifecycle.addObserver(repository.getBillingLifecycleObserver());
        // Moving to CREATED delivers ON_CREATE to the billing observer, and idling runs whatever
        // that posted.
        lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T value(LiveData<T> data) {
        // A LiveData may only compute or forward values while observed, so an empty observer is
        // attached first. getValue gives null when no value was ever set.
        data.observeForever(v -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return data.getValue();
    }

    private static Purchase purchase(String sku, int state) throws Exception {
        // Builds a Purchase from its JSON form with an empty signature; state fills purchaseState.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state
            + ",\"acknowledged\":true,\"purchaseToken\":\"token\"}", "");
    }

    private void report(Purchase purchase) {
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Calls the listener the billing client would call, with an OK result, then idles so the
        // LiveData updates land.
        repository.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutStoreStaysUnpaidAndCannotBuy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Under Robolectric there is no store to connect to, so this call must start no activity.
        repository.purchase(activity, "premium_one_month");

        // Null rather than false: without a store, premium, plan and canPurchase are never set,
        // while getBillingFlowInProcess holds false.
        assertNull(value(repository.isPremium()));
        assertNull(value(repository.currentPlan()));
        assertFalse(value(repository.getBillingFlowInProcess()));
        assertNull(value(repository.canPurchase("premium_one_month")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reportedPurchaseMakesPremium() throws Exception {
        report(purchase("premium_six_month", 0));

        // One reported purchase must set premium, mark it as new and name the plan by its product
        // id.
        assertTrue(value(repository.isPremium()));
        assertTrue(value(repository.hasNewPurchase()));
        assertEquals("premium_six_month", value(repository.currentPlan()));
    }

    @Test
    public void pendingPurchaseIsNotPremium() throws Exception {
        report(purchase("premium_six_month", 4));

        // A pending purchase leaves both values unset, not false.
        assertNull(value(repository.isPremium()));
        assertNull(value(repository.hasNewPurchase()));
    }
}
