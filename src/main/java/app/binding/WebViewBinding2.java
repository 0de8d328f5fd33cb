package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.instabug.all.R;

import viewbinding.Binding;
import viewbinding.BindingViews;

/**
 * Neither the root nor any extra views are kept. Only the refresh container and the web view are
 * exposed.
 */
public final class WebViewBinding2 implements Binding {
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final WebView webView;

  private WebViewBinding2(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull WebView webView) {
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the com.instabug.all R class, not the app's own R. It must resolve to
      // the same id the layout uses, or the lookup returns null.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = BindingViews.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The app's R is fully qualified because the imported R belongs to another package.
      id = com.eldarel.tsumoro.R.id.webView;
      WebView webView = BindingViews.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The SwipeRefreshLayout is a child of it, not the root.
      return new WebViewBinding2((LinearLayout) rootView, swipeRefresh, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
