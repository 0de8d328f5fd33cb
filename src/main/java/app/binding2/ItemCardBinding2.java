/*
 * Binds an item card row under a ConstraintLayout root. The static bind looks up eight child views
 * in order, throws an error naming the first one absent, and otherwise builds one binding through
 * the private constructor. Seven views become public final fields for the image, the fees layout
 * and the text views for category, name, price, quantity and variant weight. No text, images or
 * visibility are set here; callers fill the fields after bind returns.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemImage;

  /**
   * Found by llFees; bind adds no children, so any fee rows inside are whatever the layout or the
   * caller places there.
   */
  @NonNull
  public final LinearLayout feesLayout;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView variantWeight;

  /**
   * Takes the card view found by cvImage as its second argument but assigns no field from it;
   * argument order must match the call in bind.
   */
  private ItemCardBinding2(@NonNull final ConstraintLayout rootView, @NonNull final MaterialCardView itemCard,
      @NonNull final AppCompatImageView itemImage, @NonNull final LinearLayout feesLayout,
      @NonNull final TextView category, @NonNull final TextView itemName,
      @NonNull final TextView itemPrice, @NonNull final TextView quantity,
      @NonNull final TextView variantWeight) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.feesLayout = feesLayout;
    this.category = category;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.quantity = quantity;
    this.variantWeight = variantWeight;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a new binding on every call, so a recycled row should keep one binding rather than
   * calling this per use. A found view of another class than its cast throws ClassCastException.
   */
  @NonNull
  public static ItemCardBinding2 bind(@NonNull final View rootView) {
    // Each lookup sets id first, so the first missing view breaks out and is reported by name.
    int id;
    // Lookup order decides which id is reported: with both ivItem and tvQty missing, the block
    // breaks at ivItem and tvQty is never searched.
    missingId: {
      // The card must exist and be a MaterialCardView even though no field keeps it; otherwise
      // bind throws here.
      id = R.id.cvImage;
      MaterialCardView itemCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.ivItem;
      AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.llFees;
      LinearLayout feesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feesLayout == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView category = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView itemPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView quantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.tvVariantWeight;
      TextView variantWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (variantWeight == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast here throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ItemCardBinding2((ConstraintLayout) rootView, itemCard, itemImage, feesLayout,
          category, itemName, itemPrice, quantity, variantWeight);
    }
    // Reached only through a break, so id is the first missing id; getResourceName throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
