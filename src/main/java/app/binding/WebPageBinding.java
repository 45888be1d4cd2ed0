/*
 * Base binding that exposes a ScrollView and a WebView from a web page layout as public final
 * fields, assigned straight from the subclass constructor.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {

    public final ScrollView scrollView;

    public final WebView webView;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ScrollView scrollView, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.webView = webView;
    }
}
