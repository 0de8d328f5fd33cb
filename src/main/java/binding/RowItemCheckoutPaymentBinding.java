/*
 * Looks up the nine child views of a checkout payment row by id and holds them with the row's
 * ConstraintLayout root. The static bind method is the only way to get an instance, since the
 * constructor is private; it either returns a binding with every view present or throws an error
 * naming the first id it could not find.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/row_item_checkout_payment.xml: callers: com/eldarel/catalog/ui/checkout/CheckoutItemFragment.kt; caller layouts: row_item_checkout_payment.
 */
public final class RowItemCheckoutPaymentBinding implements ViewBinding {
  /**
   * The view that bind was given, kept as the ConstraintLayout it was cast to; getRoot returns
   * this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  /**
   * A RecyclerView inside the row itself, found by id like the other children.
   */
  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final LinearLayout llFees;

  @NonNull
  public final LinearLayout llTotalFee;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView tvVariantWeight;

  private RowItemCheckoutPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView category,
      @NonNull TextView itemName,
      @NonNull TextView itemPrice,
      @NonNull RecyclerView itemsRecycler,
      @NonNull AppCompatImageView ivItem,
      @NonNull LinearLayout llFees,
      @NonNull LinearLayout llTotalFee,
      @NonNull TextView quantity,
      @NonNull TextView tvVariantWeight) {
    this.rootView = rootView;
    this.category = category;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemsRecycler = itemsRecycler;
    this.ivItem = ivItem;
    this.llFees = llFees;
    this.llTotalFee = llTotalFee;
    this.quantity = quantity;
    this.tvVariantWeight = tvVariantWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCheckoutPaymentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Each lookup breaks out of this labelled block on null, and reaching its end means all nine
    // views exist. Lookups run in field order and stop at the first miss, so if both quantity and
    // tvVariantWeight are absent, the message names only quantity.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.itemsRecycler;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.ivItem;
      AppCompatImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.llFees;
      LinearLayout llFees = ViewBindings.findChildViewById(rootView, id);
      if (llFees == null) {
        break missingId;
      }

      id = R.id.llTotalFee;
      LinearLayout llTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (llTotalFee == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.tvVariantWeight;
      TextView tvVariantWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantWeight == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a ConstraintLayout, which is
      // a separate failure from a missing child.
      return new RowItemCheckoutPaymentBinding((ConstraintLayout) rootView, category, itemName, itemPrice, itemsRecycler, ivItem, llFees, llTotalFee, quantity, tvVariantWeight);
    }
    // Turns the numeric id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
