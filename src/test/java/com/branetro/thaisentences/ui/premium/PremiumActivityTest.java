/*
 * Checks PremiumActivity's count of free and premium sentences, its plan tiles fed from
 * BillingRepository, and that its auto-scroll stops once the screen is destroyed. The plan test
 * writes the repository's private LiveData fields by reflection before the activity starts, so the
 * tiles bind to those values when created. activity.timer is cancelled after the first idle so
 * that it posts no further work while the views are checked.
 */
package com.branetro.thaisentences.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.SkuDetails;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.Sentence;

import app.billing.BillingRepository;
import app.binding.PremiumBindingBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    /** App starts Koin for each test; the next test's App starts it again. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Depth-first search for any TextView whose text contains part, returning on the first match;
     * hidden views are searched as well.
     */
    private static boolean shows(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theFreeSentencesAreThoseBelowLevel15AndTheScreenStaysUnpaid() {
        List<Sentence> sentences = new ArrayList<>();
        // Levels 1, 5 and 14 are under 15 and count as free, while 15 and 30 count as premium,
        // giving the text "3 free sentences 2 premium sentences".
        String[] levels = {"1", "5", "14", "15", "30"};
        for (int i = 0; i < levels.length; i++) {
            sentences.add(new Sentence().setSentenceId("en-th-" + i).setCollectionId("en-th").setPriority(levels[i]));
        }
        new SentenceDao().saveAll(sentences);

        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        activity.timer.cancel();

        assertTrue(shows(activity.binding.getRoot(), "there are 3 free sentences 2 premium sentences"));
        assertEquals(4, activity.binding.recyclerView.getAdapter().getItemCount());
        // Opening the screen is expected to leave Prefs.isSentenceQuiz false.
        assertFalse(Prefs.isSentenceQuiz(activity));
    }

    @Test
    public void leavingTheScreenStopsTheCarouselsAutoScroll() throws Exception {
        // Runs the whole lifecycle to destroy, then sleeps 3.2 s. If auto-scroll were still
        // scheduled, work would be due on the main looper and isIdle would fail.
        Robolectric.buildActivity(PremiumActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper();

        Thread.sleep(3200);

        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Builds a SkuDetails from its JSON form with a fixed price and the given id, title and
     * subscription period, such as P1M.
     */
    private static SkuDetails details(String sku, String title, String period) throws Exception {
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"subs\",\"title\":\"" + title + "\",\"description\":\"Premium\","
                + "\"price\":\"THB199.00\",\"price_amount_micros\":199000000,\"price_currency_code\":\"THB\",\"subscriptionPeriod\":\"" + period + "\"}");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void planTilesShowTheStoresTitleAndPriceAndOfferAChangeFromTheOwnedPlan() throws Exception {
        BillingRepository billing = KoinJavaComponent.get(BillingRepository.class);
        // skuDetails maps each product id to a LiveData. get is used without a null check, so
        // entries for both ids must already exist.
        Field details = BillingRepository.class.getDeclaredField("skuDetails");
        details.setAccessible(true);
        Map<String, MutableLiveData<SkuDetails>> store = (Map<String, MutableLiveData<SkuDetails>>) details.get(billing);
        store.get("premium_one_month").setValue(details("premium_one_month", "1 month", "P1M"));
        store.get("premium_three_month").setValue(details("premium_three_month", "3 months", "P3M"));
        // Marking the three-month plan as owned is expected to make tile 1 the current plan and
        // not clickable, while tile 0 offers a change and stays clickable.
        Field owned = BillingRepository.class.getDeclaredField("ownedSku");
        owned.setAccessible(true);
        ((MutableLiveData<String>) owned.get(billing)).setValue("premium_three_month");

        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        activity.timer.cancel();

        // findViewByPosition finds the tiles only because visible() attached the activity's window
        // and the RecyclerView was laid out.
        View tile = activity.binding.recyclerView.getLayoutManager().findViewByPosition(0);
        assertTrue(shows(tile, "1 month"));
        assertTrue(shows(tile, "THB"));
        assertTrue(shows(tile, activity.getString(R.string.sku_button_change)));
        assertTrue(((PremiumBindingBase) DataBindingUtil.getBinding(tile)).optionCard.isClickable());
        View ownedTile = activity.binding.recyclerView.getLayoutManager().findViewByPosition(1);
        assertTrue(shows(ownedTile, activity.getString(R.string.sku_button_current)));
        assertFalse(((PremiumBindingBase) DataBindingUtil.getBinding(ownedTile)).optionCard.isClickable());
    }
}
