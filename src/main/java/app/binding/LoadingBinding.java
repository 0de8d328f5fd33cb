/*
 * Binds a loading screen with a ConstraintLayout root and exposes a fragment container, a progress
 * bar and a module-loading text. The two inflate overloads build the layout and pass the new root
 * to bind. bind finds the three children in order and throws a NullPointerException naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoadModule;

  private LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContent, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLoadModule) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.progressBar = progressBar;
    this.tvLoadModule = tvLoadModule;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View view) {
    // Set before each lookup, including the progress bar's external id, so the error message
    // resolves whichever id failed.
    int id;
    missingId: {
      id = R.id.fragmentContent;
      // fragmentContent is searched first, so a layout without it is reported before the progress
      // bar is checked.
      FragmentContainerView fragmentContent = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentContent);
      if (fragmentContent != null) {
        // The progress bar id comes from another library's R class, not from the app's R.id.
        // The layout must use that exact id, or this lookup fails.
        id = com.instabug.all.R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, com.instabug.all.R.id.progressBar);
        if (progressBar != null) {
          id = R.id.tvLoadModule;
          TextView tvLoadModule = (TextView) ViewBindings.findChildViewById(view, R.id.tvLoadModule);
          if (tvLoadModule != null) {
            // The root cast requires the inflated top view to be a ConstraintLayout; any other
            // type throws a ClassCastException here.
            return new LoadingBinding((ConstraintLayout) view, fragmentContent, progressBar,
                tvLoadModule);
          }
          break missingId;
        }
        break missingId;
      }
    }
    // getResourceName also resolves the external progress bar id, so a missing progress bar
    // produces a message with that library's resource name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false and attaches by hand below, so inflate returns the layout root rather than the
    // parent, and bind can cast it.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
