/*
 * Holds references to a sheet with a constraint-layout root, a close icon and a RecyclerView of
 * shipping entries. bind checks five children by id, including a title text and two plain views.
 * It throws naming the first one that is missing; only when all are found does it build the
 * holder.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.catalog.R;

public final class ShippingSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final RecyclerView shippingList;

  /**
   * Parameter order mirrors the call in bind. title, vCapsule and vLine1 must all be found, or
   * construction never happens.
   */
  private ShippingSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull RecyclerView shippingList,
      @NonNull TextView title, @NonNull View vCapsule, @NonNull View vLine1) {
    this.rootView = rootView;
    this.close = close;
    this.shippingList = shippingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rvShipping;
      RecyclerView shippingList = ViewBindings.findChildViewById(rootView, id);
      if (shippingList == null) {
        break missingId;
      }

      id = com.stripe.android.payments.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vCapsule;
      View vCapsule = ViewBindings.findChildViewById(rootView, id);
      if (vCapsule == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a missing child is reported before any type
      // mismatch in the root.
      return new ShippingSheetBinding((ConstraintLayout) rootView, close, shippingList, title,
          vCapsule, vLine1);
    }
    // This line is reached only through a break. id holds the last value assigned, for example
    // vLine1 when every earlier child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
