/*
 * Inflates or wraps the stacked-image variant of the payment success item, which has two
 * ShapeableImageView layers, ivBehind and ivFront, plus title and subtitle texts. It has the same
 * shape as PaymentSuccessItemBinding: bind casts the ConstraintLayout root at the start and passes
 * it twice to the constructor. Unlike that class, it does not look up a card view. The
 * one-argument inflate delegates to the three-argument one with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.R;

public final class StackedImageItemBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ShapeableImageView ivBehind;

  @NonNull public final ShapeableImageView ivFront;

  @NonNull public final TextView tvSubtitle;

  @NonNull public final TextView tvTitle;

  /**
   * rootLayout receives the same object as rootView from bind and is not stored.
   */
  private StackedImageItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView ivBehind,
      @NonNull ShapeableImageView ivFront,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBehind = ivBehind;
    this.ivFront = ivFront;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StackedImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StackedImageItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent so the root's layout params match it, then attached only when asked;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_payment_success_item_stacked_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StackedImageItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException before
    // missing children are reported.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // The lookup order is ivBehind, ivFront, tvSubtitle, tvTitle, and the error names the first
      // id in that order that is not found.
      id = R.id.ivBehind;
      ShapeableImageView ivBehind = ViewBindings.findChildViewById(rootView, id);
      if (ivBehind == null) {
        break missingId;
      }

      id = R.id.ivFront;
      ShapeableImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new StackedImageItemBinding(rootLayout, rootLayout, ivBehind, ivFront, tvSubtitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
