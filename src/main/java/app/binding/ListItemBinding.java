/*
 * Holds the five child views of a list-item layout as public final fields so callers reach them
 * directly; the subclass supplies them in its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

public abstract class ListItemBinding extends ViewDataBinding {

    public final ConstraintLayout constraintRoot;

    public final FrameLayout frameContainer;

    public final IconicsImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Each view argument is stored as given with no null check, so a field is null whenever the
     * subclass passes null for it.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout constraintRoot, FrameLayout frameContainer, IconicsImageView iconView,
        TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.frameContainer = frameContainer;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
