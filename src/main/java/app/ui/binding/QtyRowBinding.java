/*
 * Keeps references to the views of a quantity row: item image and name, date, username, ambassador
 * price, quantity and its price, reward texts, and a Group for showing or hiding quantity views
 * together. Only bind is offered, so the caller must inflate the layout itself and pass the root
 * of the row. bind looks up fourteen ids in a fixed order and throws on the first one missing, so
 * a returned binding holds no null view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.vf.R;

/**
 * getRoot returns a ConstraintLayout, so the root of the row layout must be one; bind casts to it.
 */
public final class QtyRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group: one visibility change applies to every view it references.
   */
  @NonNull
  public final Group quantityGroup;

  @NonNull
  public final AppCompatImageView historyImage;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final AppCompatTextView ambassadorPriceText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView itemNameText;

  @NonNull
  public final TextView rewardLabelText;

  @NonNull
  public final TextView qtyText;

  @NonNull
  public final TextView qtyPriceText;

  @NonNull
  public final AppCompatTextView usernameText;

  @NonNull
  public final AppCompatTextView yourRewardText;

  /**
   * Called only by bind after every lookup has succeeded, so none of these arguments is null.
   */
  private QtyRowBinding(@NonNull ConstraintLayout root, @NonNull Group quantityGroup,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView dashImage,
      @NonNull AppCompatImageView historyImage, @NonNull AppCompatImageView itemImage,
      @NonNull AppCompatImageView qtyImage, @NonNull AppCompatTextView ambassadorPriceText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView itemNameText,
      @NonNull TextView rewardLabelText, @NonNull TextView qtyText, @NonNull TextView qtyPriceText,
      @NonNull AppCompatTextView usernameText, @NonNull AppCompatTextView yourRewardText) {
    this.root = root;
    this.quantityGroup = quantityGroup;
    this.historyImage = historyImage;
    this.itemImage = itemImage;
    this.ambassadorPriceText = ambassadorPriceText;
    this.dateText = dateText;
    this.itemNameText = itemNameText;
    this.rewardLabelText = rewardLabelText;
    this.qtyText = qtyText;
    this.qtyPriceText = qtyPriceText;
    this.usernameText = usernameText;
    this.yourRewardText = yourRewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Resolves each required child of rootView. A missing id ends in NullPointerException naming the
   * resource entry, and a root that is not a ConstraintLayout fails with ClassCastException when
   * the binding is built.
   */
  @NonNull
  public static QtyRowBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The block ends in a return, so the statements after it run only after a break, with id
    // holding the id that was not found.
    missingId: {
      id = R.id.groupQty;
      Group quantityGroup = ViewBindings.findChildViewById(rootView, id);
      if (quantityGroup == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ivDash;
      AppCompatImageView dashImage = ViewBindings.findChildViewById(rootView, id);
      if (dashImage == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      AppCompatImageView historyImage = ViewBindings.findChildViewById(rootView, id);
      if (historyImage == null) {
        break missingId;
      }

      id = R.id.ivImageItem;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.ivQty;
      AppCompatImageView qtyImage = ViewBindings.findChildViewById(rootView, id);
      if (qtyImage == null) {
        break missingId;
      }

      id = R.id.tvAmbassadorPrice;
      AppCompatTextView ambassadorPriceText = ViewBindings.findChildViewById(rootView, id);
      if (ambassadorPriceText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      AppCompatTextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.tvLabelReward;
      // Declared as plain TextView, so any TextView subclass in the layout satisfies it. The
      // AppCompatTextView variables need that class or a subclass, or the assignment fails with
      // ClassCastException.
      TextView rewardLabelText = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabelText == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView qtyText = ViewBindings.findChildViewById(rootView, id);
      if (qtyText == null) {
        break missingId;
      }

      id = R.id.tvQtyPrice;
      TextView qtyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (qtyPriceText == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      AppCompatTextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.tvYourReward;
      AppCompatTextView yourRewardText = ViewBindings.findChildViewById(rootView, id);
      if (yourRewardText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new QtyRowBinding((ConstraintLayout) rootView, quantityGroup, imageView3, dashImage,
          historyImage, itemImage, qtyImage, ambassadorPriceText, dateText, itemNameText,
          rewardLabelText, qtyText, qtyPriceText, usernameText, yourRewardText);
    }
    // getResourceName gives the package:type/entry name of the id, so the error names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
