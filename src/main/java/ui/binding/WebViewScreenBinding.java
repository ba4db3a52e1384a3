/*
 * Binds a screen made of a toolbar and a WebView inside a relative layout. bind finds the toolbar
 * by id and wraps it with ToolbarBinding.bind, then finds the WebView. It builds the binding only
 * when both exist; otherwise it throws, naming the id that was missing.
 */
package ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.landarix.nagapay.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebViewScreenBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ToolbarBinding toolbarBinding;

    public final WebView webView;

    public WebViewScreenBinding(RelativeLayout rootLayout,
            ToolbarBinding toolbarBinding, WebView webView) {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static WebViewScreenBinding bind(View rootView) {
        // id holds the last id looked up, so the exception reports toolbar if the toolbar is
        // missing, and webview if only the WebView is.
        int id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
            id = R.id.webview;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                // rootView must be a RelativeLayout, or this cast throws ClassCastException.
                return new WebViewScreenBinding((RelativeLayout) rootView, toolbarBinding, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
