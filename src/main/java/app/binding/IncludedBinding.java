/*
 * Wraps an included layout's root as a ViewBinding. bind only stores the view it is given, with no
 * lookup or check, so getRoot returns exactly that view, null included.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout that a data-bound screen includes. The including bindings keep it but
 * read none of its views, so it holds only its root.
 */
public final class IncludedBinding implements ViewBinding {

    private final View rootView;

    private IncludedBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IncludedBinding bind(View rootView) {
        return new IncludedBinding(rootView);
    }
}
