/*
 * Inflates or wraps the payment success item layout and exposes its image and three text views.
 * inflate hands the fresh root to bind. bind casts the root to ConstraintLayout first, then
 * requires cv, ivImage, tvAmount, tvInfo and tvName, stopping at the first one that is absent. The
 * card view and a second reference to the root go to the constructor but are not kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class PaymentSuccessItemBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView ivImage;

  @NonNull public final TextView tvAmount;

  @NonNull public final TextView tvInfo;

  @NonNull public final TextView tvName;

  /**
   * rootLayout and cv arrive alongside the stored views; bind passes the same ConstraintLayout
   * object as both rootView and rootLayout.
   */
  private PaymentSuccessItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull CardView cv,
      @NonNull ImageView ivImage,
      @NonNull TextView tvAmount,
      @NonNull TextView tvInfo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvAmount = tvAmount;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSuccessItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated against parent so that its layout params match parent, and it is
    // attached only on request; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_payment_success_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSuccessItemBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup. A root that is not a ConstraintLayout therefore throws
    // ClassCastException even when every child exists, and the missing-id reporting never runs.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // cv must be present for bind to succeed even though no field exposes it; without it, bind
      // throws naming cv and checks nothing further.
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PaymentSuccessItemBinding(rootLayout, rootLayout, cv, ivImage, tvAmount, tvInfo,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
