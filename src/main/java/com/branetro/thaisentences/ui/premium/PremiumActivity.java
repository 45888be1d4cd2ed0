/*
 * Shows the upgrade screen: an auto-advancing pager of feature pages with dot tabs, a two-column
 * grid of four subscription products, and a line about the user's current plan. onCreate fills the
 * product list and reads free and premium sentence counts from SentenceDao for one pager page. It
 * then starts a Timer whose task posts to a main-thread Handler to advance the pager, and binds
 * PremiumViewModel, whose premium flag and current-plan LiveData drive onPremiumChanged and
 * showSubscriptionLink. Price text is built from micro amounts and ISO-8601 billing periods by
 * formatMonthlyPrice, parseMonths and getPeriodLabel, and the timer is cancelled in onDestroy.
 */
package com.branetro.thaisentences.ui.premium;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.dao.SentenceDao;

import app.base.BaseActivity;
import app.binding.AbstractPremiumBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class PremiumActivity extends BaseActivity {


    /**
     * Returns the locale's symbol for an ISO 4217 code through Currency. A null or empty code
     * returns the fixed prefix string instead, and an unknown code is caught here rather than
     * thrown to the caller.
     */
    private static String currencySymbol(String currencyCode) {
        String symbol = "EorN ";
        if (currencyCode == null || currencyCode.isEmpty()) {
            return symbol;
        }
        try {
            Currency currency = Currency.getInstance(currencyCode);
            symbol = currency.getSymbol();
        } catch (IllegalArgumentException e) {
            symbol = e.toString();
        }
        return symbol;
    }

    /**
     * Takes an amount in cents and formats it in whole currency units with grouping and exactly
     * two decimals, so 123456 becomes 1,234.56. The pattern's second part applies only to negative
     * amounts.
     */
    private String formatPrice(double currencyAmount) {
        DecimalFormat format = new DecimalFormat("#,##0.00;-$#,##0.00");
        double dollarAmount = currencyAmount / 100;
        return format.format(dollarAmount);
    }

    private final List<PremiumFeatureAdapter.PremiumFeature> premiumFeatures = new ArrayList<>();
    AbstractPremiumBinding binding;

    Lazy<SentenceDao> sentenceDao = KoinJavaComponent.inject(SentenceDao.class);
    Lazy<PremiumViewModel> viewModel = ViewModelCompat.viewModel(this, PremiumViewModel.class);

    /**
     * Converts micros to cents by dividing by 10,000, then splits them evenly across the months
     * with integer division, dropping any fraction of a cent. Example: 59,990,000 micros over 3
     * months gives 5,999 cents, then 1,999, shown as the symbol followed by 19.99/month. months
     * must be non-zero, and parseMonths never returns zero.
     */
    public String formatMonthlyPrice(int months, long priceAmountMicros, String priceCurrencyCode) {
        long priceAmountCents = priceAmountMicros / 10000;
        long monthly = priceAmountCents / months;
        return currencySymbol(priceCurrencyCode) + formatPrice(monthly) + "/month";
    }

    /**
     * Maps the ISO-8601 periods for one, three and six months and one year to a month count. Any
     * other value falls back to 1, so the monthly price then equals the full price.
     */
    public int parseMonths(String billingPeriod) {
        if (billingPeriod.equals("P1M")) {
            return 1;
        } else if (billingPeriod.equals("P3M")) {
            return 3;
        } else if (billingPeriod.equals("P6M")) {
            return 6;
        } else if (billingPeriod.equals("P1Y")) {
            return 12;
        }
        return 1;
    }
    /**
     * Returns the pager page title string for the same four billing periods, or an empty string
     * for null or any other period.
     */
    public String getPeriodLabel(String billingPeriodStr) {
        if (billingPeriodStr == null) return "";
        if (billingPeriodStr
            .equals("P1M")) {
            return getResources().getString(R.string.page_1_title);
        } else if (billingPeriodStr
            .equals("P3M")) {
            return getResources().getString(R.string.page_2_title);
        } else if (billingPeriodStr
            .equals("P6M")) {
            return getResources().getString(R.string.page_3_title);
        } else if (billingPeriodStr
            .equals("P1Y")) {
            return getResources().getString(R.string.page_4_title);
        }
        return "";
    }

    /**
     * Product IDs serve as the feature titles, and the adapter passes each one to the view model
     * to look up its details. All four share id 1, which the adapter returns as the view type, so
     * every row uses one view type. Calling this again would append duplicates to the list the
     * adapter holds.
     */
    void addProducts() {
        premiumFeatures.add(new PremiumFeatureAdapter.PremiumFeature("premium_one_month", 1));
        premiumFeatures.add(new PremiumFeatureAdapter.PremiumFeature("premium_three_month", 1));
        premiumFeatures.add(new PremiumFeatureAdapter.PremiumFeature("premium_six_month", 1));
        premiumFeatures.add(new PremiumFeatureAdapter.PremiumFeature("premium_twelve_month", 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_premium);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.action_upgrade));

        // Fills the list before the grid adapter is created near the end of onCreate, so the first
        // layout already shows all four rows.
        addProducts();


        boolean quizOrNormal = Prefs.isQuizMode(this);
        TextView quizText = findViewById(R.id.text_quiz);
        // The quiz note is shown only when quiz mode is off.
        quizText.setVisibility(quizOrNormal ? View.GONE : View.VISIBLE);

        // Both counts are read while the screen is being built and are embedded in the text of the
        // second pager page.
        String freeSentences = sentenceDao.getValue().countFreeSentences("en-th", "15");
        int premiumSentences = sentenceDao.getValue().countPremiumSentences("en-th", "15");
        String detailTitle = "No limit to the number of sentences you can learn. Currently, there are " + freeSentences + " free sentences " + premiumSentences + " premium sentences available.";

        // Titles and details are paired by index, so both arrays must keep the same length and
        // order. The auto-scroll also wraps at categoryArray.length.
        String[] categoryArray = {
            "7 days free trial",
            "Unlock all sentences",
            "Listening comprehension quiz",
            "Arrange sentence quiz",
            "Type and speak Thai practice",
            "Skip easy sentences",
            "Unlock all Thai fonts",
            "Learn completely offline",
            "Remove advertisements",
            "Priority Customer support",
        };
        String[] detailsArray = {
            "Experience the benefits of premium for free for a full 7 days. You can cancel at any time through the Google Play app.",
            detailTitle,
            "Test your comprehension skills by listening to a sentence spoken in Thai and then correctly identifying each word in the sentence.",
            "Put your Thai language skills to the test by rearranging jumbled words to form a correct Thai sentence.",
            "Improve your Thai typing and speaking skills with practice exercises at the end of each quiz.",
            "For intermediate or advanced users who may find the beginning sentences too easy, the option to skip them is available.",
            "Become proficient in reading some of the most challenging Thai fonts by unlocking all available options.",
            "Take your language learning on the go, even without an internet connection. This allows you to learn and practice anytime, anywhere.",
            "Enhance your Thai language learning by using an app free from the distraction of ads.",
            "Encountering a problem with the app or want to request a new feature? As premium user, you'll have the benefit of priority support."
        };
        final ViewPager pager = findViewById(R.id.pager);
        TabLayout tabLayout = findViewById(R.id.tabDots);
        // With autoRefresh true, the dot tabs are rebuilt whenever the pager's adapter changes,
        // which happens just below.
        tabLayout.setupWithViewPager(pager, true);

        SkuPagerAdapter adapter = new SkuPagerAdapter(this, categoryArray, detailsArray);
        pager.setAdapter(adapter);

        // currentPage keeps the page after the one shown, so auto-scroll continues from the page
        // the user swiped to.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position + 1;
            }
        });
        // Created on the thread running onCreate, the main thread, so update runs where the pager
        // may be changed.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // Wraps past the last page: with ten pages, once currentPage reaches 10 it is
                // reset to 0 and the pager animates back to the first page.
                if (currentPage == categoryArray.length) {
                    currentPage = 0;
                }
                pager.setCurrentItem(currentPage++, true);
            }
        };
        // The task only posts update to the Handler, because views must not be changed from the
        // timer's thread. It first fires after initialDelay and then every scrollPeriod
        // milliseconds.
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(update);
            }
        }, initialDelay, scrollPeriod);

        // setLifecycleOwner lets LiveData expressions in the layout update while this activity is
        // active.
        binding.setViewModel(viewModel.getValue());
        binding.setLifecycleOwner(this);

        // Bind the premium feature adapter
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Each row receives this activity and the view model so its binding can reach both.
        binding.recyclerView.setAdapter(new PremiumFeatureAdapter(premiumFeatures, viewModel.getValue(), this));
        // Both observers are tied to this activity's lifecycle, so they stop when it is destroyed.
        viewModel.getValue().isPremium().observe(this, this::onPremiumChanged);
        viewModel.getValue().getCurrentPlan().observe(this, this::showSubscriptionLink);

    }

    /**
     * Index of the next page the auto-scroll will show. It is written by the page listener and by
     * update, both on the main thread.
     */
    int currentPage = 0;
    Timer timer;
    /**
     * Milliseconds before the first auto-scroll and between later ones.
     */
    final long initialDelay = 500;
    final long scrollPeriod = 3000;
    /**
     * When the user becomes premium, the sentence-quiz preference is switched on, and
     * SentencesActivity compares that preference to decide whether to rebuild its adapter. A
     * non-premium value leaves the preference unchanged.
     */
    private void onPremiumChanged(Boolean isPremium) {
        if(isPremium){
            Prefs.setSentenceQuiz(this, true);
        }
        Log.d("PremiumActivity", "isPremium " + isPremium );
    }
    /**
     * With a plan, the whole label becomes one link to the Play subscriptions page for that plan
     * id and this package, and LinkMovementMethod is needed for the link to respond to taps.
     * Without a plan, a plain not-subscribed message is shown.
     */
    private void showSubscriptionLink(final String plan) {
        if (plan != null) {
            String htmlString = getResources().getString(R.string.plan_info_google_play);
            SpannableString ss = new SpannableString(htmlString);
            ss.setSpan(
                new URLSpan(
                    String.format(
                        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", plan, getPackageName()
                    )
                ), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            binding.titleText.setText(ss);
            binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.titleText.setText(getResources().getString(R.string.you_have_not_yet_subscribed_to_a_premium_plan));
        }
    }

    /**
     * LiveData from the view model telling whether the given product can be bought.
     */
    public LiveData<Boolean> observePurchase(String productId) {
        return viewModel.getValue().canPurchase(productId);
    }



    public LiveData<Boolean> observePremium() {
        return viewModel.getValue().isPremium();
    }

    /**
     * Starts the purchase flow in the view model, passing this activity along with the product id.
     */
    public void purchase(String productId) {
        viewModel.getValue().purchase(this, productId);
    }

    /**
     * Every menu item, including the toolbar up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The auto-scroll timer's thread would otherwise outlive the screen.
        timer.cancel();
    }

}
