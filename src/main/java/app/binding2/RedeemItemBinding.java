/*
 * Binds a constraint-layout row for redeemable items: an image, name, price, redeem label and
 * sublabel, a see-all icon, a group, and a nested RecyclerView. bind resolves a barrier and eight
 * further children by id one after another, casting the root partway through. It returns the
 * holder only when all nine are found; the first failed lookup ends in an exception naming that
 * id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.R;

public final class RedeemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which sets the visibility and elevation of the views it references
   * together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView redeemLabel;

  /**
   * This class holds only the reference to the nested list and assigns it no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView redeemList;

  @NonNull
  public final TextView redeemSublabel;

  @NonNull
  public final ImageView seeAll;

  /**
   * bind passes eleven arguments in exactly this order. Four TextView parameters are adjacent, so
   * swapping them compiles but binds the wrong texts. rootView_ receives the same object as
   * rootView.
   */
  private RedeemItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Group group, @NonNull AppCompatImageView itemImage, @NonNull ImageView seeAll,
      @NonNull ConstraintLayout rootView_, @NonNull RecyclerView redeemList,
      @NonNull TextView itemName, @NonNull TextView redeemLabel, @NonNull TextView price,
      @NonNull TextView redeemSublabel) {
    this.rootView = rootView;
    this.group = group;
    this.itemImage = itemImage;
    this.seeAll = seeAll;
    this.redeemList = redeemList;
    this.itemName = itemName;
    this.redeemLabel = redeemLabel;
    this.price = price;
    this.redeemSublabel = redeemSublabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barrier must exist for bind to succeed. A missing barrier is reported just like any
      // other child.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.eldarel.tsumoro.catalog.R.id.groupSingle;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = com.eldarel.tsumoro.catalog.R.id.ivItem;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = com.eldarel.tsumoro.catalog.R.id.ivSeeAll;
      ImageView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      // The root is cast before rvRedeem and the text views are checked, so a root of another type
      // throws ClassCastException before those lookups run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = com.eldarel.tsumoro.catalog.R.id.rvRedeem;
      RecyclerView redeemList = ViewBindings.findChildViewById(rootView, id);
      if (redeemList == null) {
        break missingId;
      }

      id = com.eldarel.tsumoro.catalog.R.id.tvItemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = com.eldarel.tsumoro.catalog.R.id.tvLabelRedeem;
      TextView redeemLabel = ViewBindings.findChildViewById(rootView, id);
      if (redeemLabel == null) {
        break missingId;
      }

      id = com.eldarel.tsumoro.catalog.R.id.tvPrice;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = com.eldarel.tsumoro.catalog.R.id.tvSublabelRedeem;
      TextView redeemSublabel = ViewBindings.findChildViewById(rootView, id);
      if (redeemSublabel == null) {
        break missingId;
      }

      return new RedeemItemBinding((ConstraintLayout) rootView, barrier, group, itemImage, seeAll,
          rootView_, redeemList, itemName, redeemLabel, price, redeemSublabel);
    }
    // getResourceName maps id to its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
