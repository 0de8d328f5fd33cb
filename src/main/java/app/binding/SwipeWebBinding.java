package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.instabug.all.R;
import com.eldarel.tsumoro.R.ViewIds;

/**
 * Binds a LinearLayout root holding a refresh container and a web view. The root itself is not
 * kept.
 */
public final class SwipeWebBinding implements u4.a_2 {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final WebView webView;

    private SwipeWebBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }

    public static SwipeWebBinding bind(View rootView) {
        // The swipeRefreshLayout id comes from the library's R class, while the webView id comes
        // from the app's ViewIds. Both must resolve to the ids used in the layout.
        int missingId = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) u4.b_2.a(rootView, R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            missingId = ViewIds.webView;
            WebView webView = (WebView) u4.b_2.a(rootView, ViewIds.webView);
            if (webView != null) {
                return new SwipeWebBinding((LinearLayout) rootView, swipeRefreshLayout, webView);
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
