/*
 * A ViewDataBinding base with the same shape as the Alt variant: its constructor forwards the
 * binding component, root and field count, then stores the given ScrollView and WebView once in
 * final fields.
 */
package com.branetro.thaisentences.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractScrollWebViewBinding extends ViewDataBinding {
    public final android.widget.ScrollView scrollView;
    public final android.webkit.WebView webView;
    protected AbstractScrollWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ScrollView scrollView
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.webView = webView;
    }
}
