package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R.ViewIds;

/**
 * Holds only the web view. The root, title and toolbar are found and type-checked in bind but not
 * kept, so they are not reachable through this object.
 */
public final class WebToolbarBinding implements u4.a_2 {
    public final WebView webView;

    private WebToolbarBinding(ConstraintLayout rootView, AppCompatTextView titleToolbar, Toolbar toolbar, WebView webView) {
        this.webView = webView;
    }

    public static WebToolbarBinding bind(View rootView) {
        // missingId always names the lookup about to run. When a lookup returns null, the throw
        // below reports that view's resource name.
        int missingId = ViewIds.titleToolbar;
        AppCompatTextView titleToolbar = (AppCompatTextView) u4.b_2.a(rootView, ViewIds.titleToolbar);
        if (titleToolbar != null) {
            missingId = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) u4.b_2.a(rootView, ViewIds.toolbar);
            if (toolbar != null) {
                missingId = ViewIds.webView;
                WebView webView = (WebView) u4.b_2.a(rootView, ViewIds.webView);
                if (webView != null) {
                    return new WebToolbarBinding((ConstraintLayout) rootView, titleToolbar, toolbar, webView);
                }
            }
        }
        // The throw is reached only when one of the lookups above returned null.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
