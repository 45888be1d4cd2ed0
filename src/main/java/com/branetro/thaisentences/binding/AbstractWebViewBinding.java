/*
 * Abstract data-binding base with one WebView field, set once in the constructor after the other
 * three arguments go to ViewDataBinding.
 */
package com.branetro.thaisentences.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {
    public final android.webkit.WebView webView;
    protected AbstractWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
