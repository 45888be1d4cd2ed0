/*
 * Base binding for a word list screen that exposes a header layout, a ListView, a content layout,
 * an icon and a title as public final fields for screen code to use directly.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

public abstract class WordListBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;

    public final ListView listView;

    public final ConstraintLayout contentLayout;

    public final IconicsImageView iconView;

    public final TextView titleText;

    /**
     * Views are assigned one to one in argument order with no checks; the subclass decides which
     * slot feeds each one.
     */
    protected WordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout headerLayout, ListView listView, ConstraintLayout contentLayout,
        IconicsImageView iconView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleText = titleText;
    }
}
