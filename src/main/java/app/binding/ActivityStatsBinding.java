/*
 * Ties activity_stats to a StreakStats and a SentenceCollection. setStats registers the
 * StreakStats as the only observed object, so both setStats and a whole-object change notification
 * set bit 0x1 and schedule executeBindings, which writes the formatted current and longest
 * streaks. The ring, count texts and charts are exposed as fields for the activity to fill itself.
 * setCollection keeps its value without marking anything dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.ui.statistics.StreakStats;
import com.branetro.thaisentences.utils.ColorfulRingProgressView;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binding of activity_stats: the current and longest streak texts follow the StreakStats, which
 * is observed, so they refresh when its streak is counted. The collection is only stored.
 */
public class ActivityStatsBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root and slots 1 and 2 the tagged streak texts; slots 3 to 7 are found by id.
        sViewsWithIds.put(R.id.crpv, 3);
        sViewsWithIds.put(R.id.stats_todo_count, 4);
        sViewsWithIds.put(R.id.stats_done_count, 5);
        sViewsWithIds.put(R.id.chart, 6);
        sViewsWithIds.put(R.id.chart2, 7);
    }

    public final ColorfulRingProgressView streakPercent;

    public final TextView sentenceCountText;

    public final TextView learnedCountText;

    public final BarChart timeChart;

    public final BarChart countChart;

    private final CoordinatorLayout rootLayout;

    private final TextView currentStreakText;

    private final TextView longestStreakText;

    protected StreakStats stats;

    protected SentenceCollection collection;

    // Bit 0x1: stats, 0x2: full rebind
    private long dirtyFlags = -1;

    public ActivityStatsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object: the StreakStats, at local field 0.
        super(bindingComponent, root, 1);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currentStreakText = (TextView) bindings[1];
        this.currentStreakText.setTag(null);
        this.longestStreakText = (TextView) bindings[2];
        this.longestStreakText.setTag(null);
        this.streakPercent = (ColorfulRingProgressView) bindings[3];
        this.sentenceCountText = (TextView) bindings[4];
        this.learnedCountText = (TextView) bindings[5];
        this.timeChart = (BarChart) bindings[6];
        this.countChart = (BarChart) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void setStats(StreakStats stats) {
        // Moves the observer from the previous StreakStats to this one at local field 0; passing
        // null only drops the old registration.
        updateRegistration(0, stats);
        this.stats = stats;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id that setVariable takes for stats.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setCollection(SentenceCollection collection) {
        // Only stored: no dirty bit, no rebind, and no expression here reads it.
        this.collection = collection;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 19 routes to setStats and 13 to setCollection; anything else returns false, telling the
        // caller the variable is not in this layout.
        if (19 == variableId) {
            setStats((StreakStats) variable);
        } else if (13 == variableId) {
            setCollection((SentenceCollection) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of the whole StreakStats (notifyChange) rebinds its texts.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change of a single field of StreakStats, or of anything else, does not rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and zeroed under the lock, so a change during this pass schedules
            // another one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StreakStats stats = this.stats;
        // Bit 0x1 (stats) or 0x2 (full rebind) rewrites both texts; with stats null they are set
        // to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts come from the StreakStats' own formatting at the moment of the pass, so a
            // notification just before it shows the newest streaks.
            TextViewBindingAdapter.setText(this.currentStreakText, stats != null ? stats.formatCurrentStreak() : null);
            TextViewBindingAdapter.setText(this.longestStreakText, stats != null ? stats.formatLongestStreak() : null);
        }
    }
}
