/*
 * Inflates or wraps the activity_web_view layout, whose root is itself a FragmentContainerView
 * with no child views to look up. bind only checks for null and casts, so the binding's sole
 * content is that root, returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding3 implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private WebViewBinding3(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView containerView) {
    this.rootView = rootView;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the result is the container itself. It is added to
    // parent just below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding3 bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is the only failure
    // reported here, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    FragmentContainerView containerView = (FragmentContainerView) rootView;
    // The same view fills both constructor parameters because the container is the root.
    return new WebViewBinding3(containerView, containerView);
  }
}
