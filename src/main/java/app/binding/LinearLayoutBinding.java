/*
 * Binds a layout without looking up any children. The given view must itself be a LinearLayout,
 * and it is stored both as the binding root and as the public root field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  private LinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutBinding bind(final @NonNull View rootView) {
    // A null view fails here with a NullPointerException carrying the name rootView, before the
    // cast runs.
    Objects.requireNonNull(rootView, "rootView");
    LinearLayout root = (LinearLayout) rootView;
    return new LinearLayoutBinding((LinearLayout) rootView, root);
  }
}
