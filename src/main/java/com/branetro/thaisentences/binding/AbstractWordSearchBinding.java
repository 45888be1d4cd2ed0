/*
 * Holds a search input, a header and a result list inside a linear layout, plus a query string
 * that subclasses store through setQuery and show in their own views; getQuery returns the last
 * stored value.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

abstract public class AbstractWordSearchBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;

    public final ListView resultList;

    public final LinearLayout root;

    public final EditText searchInput;
    protected String mQuery;

    protected AbstractWordSearchBinding(Object bindingComponent, View root, int fieldCount, LinearLayout root2, EditText searchInput, ListView resultList, LinearLayout headerLayout) {
        super(bindingComponent, root, fieldCount);
        this.root = root2;
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.headerLayout = headerLayout;
    }

    public abstract void setQuery(String query);

    public String getQuery() {
        return this.mQuery;
    }
}
