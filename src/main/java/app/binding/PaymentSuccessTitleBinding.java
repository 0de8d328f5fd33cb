/*
 * Binds the view_payment_success_title layout: two shapeable images and a title text under a
 * ConstraintLayout root. inflate builds the layout without attaching it, adds it to parent on
 * request, and passes it to bind. bind casts the root first, then resolves ivFirst, ivSecond and
 * tvTitle in order. A missing child ends in a NullPointerException naming its ID, while a root of
 * another type fails earlier with a ClassCastException.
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

public final class PaymentSuccessTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView firstImage;

  @NonNull
  public final ShapeableImageView secondImage;

  @NonNull
  public final TextView title;

  private PaymentSuccessTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView firstImage,
      @NonNull ShapeableImageView secondImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSuccessTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a wrong root type fails here, ahead of every missing-child
      // check. id is still unassigned at this point, which is fine because only the lookups below
      // can break to the code that reads it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ivFirst;
      ShapeableImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.ivSecond;
      ShapeableImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same cast root is passed for both ConstraintLayout parameters, and getRoot returns
      // this view.
      return new PaymentSuccessTitleBinding(rootLayout, rootLayout, firstImage, secondImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaymentSuccessTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the title's own root, which bind
    // expects.
    View root = inflater.inflate(R.layout.view_payment_success_title, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
