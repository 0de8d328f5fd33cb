/*
 * Wraps a screen that has a toolbar, its title text and a WebView. bind requires all three under a
 * ConstraintLayout root, in that order, but the binding exposes only the WebView and the root.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

public final class WebToolbarBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

    public final WebView webView;

    /**
     * titleToolbar and toolbar are passed in after bind has found them, and they are not stored.
     */
    private WebToolbarBinding(ConstraintLayout rootView, AppCompatTextView titleToolbar, Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
        this.webView = webView;
    }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static WebToolbarBinding bind(View rootView) {
        // The checks run title, toolbar, then WebView. With the toolbar absent, the exception
        // names R.id.toolbar, and the WebView lookup never runs.
        int missingId = R.id.titleToolbar;
        AppCompatTextView titleToolbar = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleToolbar);
        if (titleToolbar != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                missingId = R.id.webView;
                WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.webView);
                if (webView != null) {
                    return new WebToolbarBinding((ConstraintLayout) rootView, titleToolbar, toolbar, webView);
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
