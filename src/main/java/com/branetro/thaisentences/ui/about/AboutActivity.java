/*
 * Builds the About screen: a toolbar with an up arrow, the launcher icon, and a list whose rows
 * come from two parallel resource arrays of icons and labels. The first row shows the installed
 * version instead of its label. A touch listener maps the tapped position to an action, so the
 * order of the arrays decides what each row does. The contact row and mailto links in the privacy
 * and terms pages open the same feedback dialog.
 */
package com.branetro.thaisentences.ui.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.models.IconItem;
import com.branetro.thaisentences.ui.faq.FaqActivity;
import com.branetro.thaisentences.ui.help.HelpActivity;

import java.util.ArrayList;
import java.util.List;

import com.branetro.thaisentences.utils.SnackbarHelper;
import app.alarm.TapListener;
import app.base.BaseActivity;
import app.binding.ActivityAboutBinding;
import app.dialog.FeedbackDialog;

public class AboutActivity extends BaseActivity {

    private String headerText;
    ActivityAboutBinding binding;

    /**
     * Passed to the adapter while still empty and filled later in onCreate, so the adapter has to
     * be told of the change afterwards.
     */
    private List<IconItem> items = new ArrayList<>();

    /**
     * Fills every text of the feedback builder from resource strings, using the About contact form
     * and no extra info, then builds and shows the dialog at once.
     */
    void showAppInfoDialog() {
        FeedbackDialog.FeedbackDialogBuilder builder = new FeedbackDialog.FeedbackDialogBuilder(this);

        builder.setIntroText(getString(R.string.label_contact_header))
                .setSubject(getString(R.string.label_contact_header))
                .setContactForm(getString(R.string.label_contact_form_about))
                .setCloseText(getString(R.string.label_close))
                .setHeaderText(getString(R.string.label_thanks))
                .setHintText(getString(R.string.label_describe_problem))
                .setSentText(getString(R.string.label_thanks_feedback))
                .setExtraInfo(null)
                .setSendText(getString(R.string.label_send))
                .setCancelText(getString(R.string.label_cancel))
                .setSuccessText(getString(R.string.label_success))
                .setErrorText(getString(R.string.label_let_us_try_again))
                .build()
                .show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before the layout is inflated, so the views
        // are created with it.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.about_title));

        headerText = getString(R.string.h_header);


        binding.appIcon.setImageResource(R.mipmap.ic_launcher_round);
        // The adapter starts on the empty items list; rows appear only once the loop below fills
        // it.
        RecyclerView.Adapter<AboutItemAdapter.AboutItemViewHolder> mAdapter = new AboutItemAdapter(AboutActivity.this, items);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerView.setFocusable(false);
        binding.recyclerView.setAdapter(mAdapter);



        String versionName;

        // If the package manager cannot find the app's own package, the label falls back to
        // version 1.0 instead of failing.
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "1.0";
        }

        // Both arrays are read by the same index, so item_labels needs at least as many entries as
        // icon_array; getResourceId gives -1 for an entry that is not a resource.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.icon_array);
        String[] labelsArray = getResources().getStringArray(R.array.item_labels);
        String versionLabel = getString(R.string.label_version) + " " + versionName;

        // The first entry shows the app version instead of its label
        for (int i = 0; i < typedArray.length(); i++) {
            IconItem item;
            if (i == 0) {
                // With version name 2.3, for example, this label becomes the version label string,
                // a space, then 2.3, and the first entry of item_labels is never read.
                item = new IconItem(typedArray.getResourceId(i, -1), versionLabel);
            } else {
                item = new IconItem(typedArray.getResourceId(i, -1), labelsArray[i]);
            }

            items.add(item);
        }


        // The ids are already copied into items, so the TypedArray can be handed back here.
        typedArray.recycle();



        // Needed because the list was filled after setAdapter was called.
        mAdapter.notifyDataSetChanged();
        // Positions 0 to 5 are checked one by one against the row order from the arrays; a tap on
        // any further row does nothing, and a long press is ignored.
        binding.recyclerView.addOnItemTouchListener(new TapListener(this, binding.recyclerView, new TapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    SnackbarHelper.showSnackbar(binding.rootLayout, versionLabel);
                }

                if (position == 1) {
                    showAppInfoDialog();
                }

                if (position == 2) {
                    startActivity(new Intent(AboutActivity.this, HelpActivity.class));
                }

                if (position == 3) {
                    startActivity(new Intent(AboutActivity.this, FaqActivity.class));
                }

                if (position == 4) {
                    // A new WebView is made on each tap and shown in an AlertDialog whose only
                    // button closes it.
                    WebView privacyWebView = new WebView(AboutActivity.this);
                    privacyWebView.loadUrl("https://developer.example/learn_thai_sentences/privacy_policy.html");
                    // Returning true for every link keeps the dialog on the loaded page: mailto
                    // links open the feedback dialog and all other links are dropped.
                    privacyWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            if (url.startsWith("mailto:")) {
                                showAppInfoDialog();
                            }
                            return true;
                        }
                    });
                    new AlertDialog
                            .Builder(AboutActivity.this)
                            .setView(privacyWebView)
                            .setPositiveButton(R.string.about_dialog_close, null)
                            .show();
                }

                if (position == 5) {
                    WebView termsWebView = new WebView(AboutActivity.this);
                    termsWebView.loadUrl("https://developer.example/learn_thai_sentences/terms_and_conditions.html");
                    termsWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            if (url.startsWith("mailto:")) {
                                showAppInfoDialog();
                            }
                            return true;
                        }
                    });
                    new AlertDialog
                            .Builder(AboutActivity.this)
                            .setView(termsWebView)
                            .setPositiveButton(R.string.about_dialog_close, null)
                            .show();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Every menu item, including the toolbar's up arrow, just goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();
        return true;
    }
}
