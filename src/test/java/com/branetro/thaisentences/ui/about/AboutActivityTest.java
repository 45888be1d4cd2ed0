/*
 * Opens AboutActivity and checks its list adapter: six rows, the first showing the version label
 * followed by " 1.0", and the row at position 2 titled Help.
 */
package com.branetro.thaisentences.ui.about;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.branetro.thaisentences.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** App starts Koin for each test; the next test's App starts it again. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theListShowsTheVersionFirstThenTheOtherRows() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AboutItemAdapter adapter = (AboutItemAdapter) activity.binding.recyclerView.getAdapter();

        assertEquals(6, adapter.getItemCount());
        // View holders are created by hand with a bare FrameLayout as parent and view type 0, then
        // bound to a position, so the check does not depend on the RecyclerView laying out its
        // rows.
        AboutItemAdapter.AboutItemViewHolder first = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(first, 0);
        assertEquals(activity.getString(R.string.label_version) + " 1.0", first.title.getText().toString());
        AboutItemAdapter.AboutItemViewHolder help = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(help, 2);
        assertEquals("Help", help.title.getText().toString());
    }
}
