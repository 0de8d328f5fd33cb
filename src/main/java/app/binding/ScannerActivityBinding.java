/*
 * Wraps the scanner activity layout, whose only tracked view is its ConstraintLayout root. The
 * one-argument inflate forwards with no parent and no attach. The three-argument form builds
 * R.layout.activity_scanner and passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;

public final class ScannerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ScannerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout scannerMainContainer) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the scanner layout root rather than the parent; any
    // attach happens explicitly below.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerActivityBinding bind(@NonNull View rootView) {
    // This check is needed because bind searches no children. The cast accepts null, so without it
    // a null view would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so no lookup can fail here; only a root of another class
    // fails, with ClassCastException.
    ConstraintLayout scannerMainContainer = (ConstraintLayout) rootView;

    return new ScannerActivityBinding((ConstraintLayout) rootView, scannerMainContainer);
  }
}
