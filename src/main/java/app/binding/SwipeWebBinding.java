/*
 * Wraps a view holding a pull-to-refresh container and a WebView. bind requires both as
 * descendants of a LinearLayout root and exposes them as public fields.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.R;

public final class SwipeWebBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final WebView webView;

    private SwipeWebBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
    this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

    public static SwipeWebBinding bind(View rootView) {
        // The swipeRefreshLayout id comes from the library's R class, while the webView id comes
        // from the app's R.id. Both must resolve to the ids used in the layout.
        int missingId = com.instabug.all.R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.instabug.all.R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            missingId = R.id.webView;
            // If the refresh layout is found but the WebView is not, missingId is R.id.webView,
            // and that name goes into the message.
            WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.webView);
            if (webView != null) {
                // The root is cast only after both lookups succeed, so a wrong root type is
                // reported as a ClassCastException rather than as a missing view.
                return new SwipeWebBinding((LinearLayout) rootView, swipeRefreshLayout, webView);
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
