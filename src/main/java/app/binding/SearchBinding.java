/*
 * Base search screen binding that exposes the outer layout, the input field, the result list and
 * the list container, plus a query string that subclasses bind through setQuery.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public final EditText searchEditText;

    public final ListView resultsList;

    public final LinearLayout listContainer;

    protected String query;

    /**
     * Fields are assigned straight from the arguments; query stays null until setQuery runs.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout containerLayout, EditText searchEditText, ListView resultsList,
        LinearLayout listContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.searchEditText = searchEditText;
        this.resultsList = resultsList;
        this.listContainer = listContainer;
    }

    public abstract void setQuery(String query);

    /**
     * Returns the last value setQuery stored, or null before any call.
     */
    public String getQuery() {
        return query;
    }
}
