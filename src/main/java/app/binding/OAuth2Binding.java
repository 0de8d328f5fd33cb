/*
 * Gives typed access to the single WebView in the activity_oauth2 layout, whose root is a
 * LinearLayout. inflate produces the view tree and bind wraps it. bind fails with a
 * NullPointerException naming R.id.webView when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

/**
 * This class implements {@link ViewBinding} for the activity_oauth2.xml resource file.
 */
@SuppressWarnings("ALL")
public final class OAuth2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  private OAuth2Binding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OAuth2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, id can only hold R.id.webView when the error path below runs.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new OAuth2Binding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OAuth2Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, so layout_ attributes on the layout's root element
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OAuth2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_oauth2, parent, false);
    // parent must be non-null whenever attachToParent is true, or this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
