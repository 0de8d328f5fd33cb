/*
 * Binds a small included layout whose FrameLayout root holds one AppCompatImageView, ivSelected.
 * It has no inflate method: the enclosing layout's binding finds the included root by its own id
 * and passes that view to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/layout_selected_icon.xml: included as selectedIcon by VoucherCardBinding (callers read selectedIcon.ivSelected).
 */
public final class SelectedIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelected;

  private SelectedIconBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivSelected) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException, which propagates unchanged out of the enclosing binding's bind.
      return new SelectedIconBinding((FrameLayout) rootView, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
