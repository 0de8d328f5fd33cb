/*
 * Wraps an inflated layout with a FrameLayout root that holds a ShimmerLayout and a WebView, and
 * exposes both as fields. bind looks up shimmer before webView and throws, naming the first one
 * that is absent.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerWebViewBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  @NonNull public final ShimmerLayout shimmer;

  @NonNull public final WebView webView;

  private ShimmerWebViewBinding(
      @NonNull FrameLayout rootView, @NonNull ShimmerLayout shimmer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.shimmer = shimmer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; other types throw ClassCastException after both
      // lookups succeed.
      return new ShimmerWebViewBinding((FrameLayout) rootView, shimmer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
