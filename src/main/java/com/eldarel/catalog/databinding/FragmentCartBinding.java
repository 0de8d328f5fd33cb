/*
 * Binds the cart screen's root ConstraintLayout and eighteen child views found by id, among them
 * the items list, the empty state, a MotionLayout, a notes field and the check-out and shop-now
 * buttons. The private constructor leaves bind as the only way to get an instance. bind looks the
 * ids up one by one and either builds the binding with all of them or throws an error naming the
 * first id that is missing. No inflate method exists here, so the caller inflates fragment_cart
 * itself and passes its root to bind.
 */
package com.eldarel.catalog.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.CounterButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_cart.xml: callers: com/eldarel/catalog/ui/cart/CartFragment.kt; caller layouts: fragment_cart.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addNotes;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialButton checkOutButton;

  /**
   * If the view with id counter is of another class, the assignment to this type in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CounterButton counter;

  @NonNull
  public final TextInputEditText etNotes;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides several views together.
   */
  @NonNull
  public final Group gContent;

  @NonNull
  public final AppCompatImageView iconShopCartItem;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final LinearLayout llEmptyState;

  /**
   * A child MotionLayout, not the root: getRoot returns the ConstraintLayout that contains it.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView priceShopCartItem;

  @NonNull
  public final AppCompatImageButton removeItem;

  @NonNull
  public final MaterialButton shopNowButton;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvBuyLimit;

  @NonNull
  public final TextView tvVariantWeight;

  @NonNull
  public final TextView type;

  /**
   * The fields are assigned only here and are final, so a binding keeps the same views for its
   * whole lifetime.
   */
  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addNotes,
      @NonNull AppCompatImageView backButton,
      @NonNull MaterialButton checkOutButton,
      @NonNull CounterButton counter,
      @NonNull TextInputEditText etNotes,
      @NonNull Group gContent,
      @NonNull AppCompatImageView iconShopCartItem,
      @NonNull TextView itemName,
      @NonNull RecyclerView itemsList,
      @NonNull LinearLayout llEmptyState,
      @NonNull MotionLayout motionLayout,
      @NonNull TextView priceShopCartItem,
      @NonNull AppCompatImageButton removeItem,
      @NonNull MaterialButton shopNowButton,
      @NonNull TextView totalPrice,
      @NonNull TextView tvBuyLimit,
      @NonNull TextView tvVariantWeight,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.addNotes = addNotes;
    this.backButton = backButton;
    this.checkOutButton = checkOutButton;
    this.counter = counter;
    this.etNotes = etNotes;
    this.gContent = gContent;
    this.iconShopCartItem = iconShopCartItem;
    this.itemName = itemName;
    this.itemsList = itemsList;
    this.llEmptyState = llEmptyState;
    this.motionLayout = motionLayout;
    this.priceShopCartItem = priceShopCartItem;
    this.removeItem = removeItem;
    this.shopNowButton = shopNowButton;
    this.totalPrice = totalPrice;
    this.tvBuyLimit = tvBuyLimit;
    this.tvVariantWeight = tvVariantWeight;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup breaks out, it still holds the id that was not
    // found.
    int id;
    // Lookups run in field order and stop at the first null; if both etNotes and type are missing,
    // the error names etNotes. A layout that lacks any one of these eighteen ids cannot be bound
    // at all.
    missingId: {
      id = R.id.addNotes;
      TextView addNotes = ViewBindings.findChildViewById(rootView, id);
      if (addNotes == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.checkOutButton;
      MaterialButton checkOutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkOutButton == null) {
        break missingId;
      }

      id = R.id.counter;
      CounterButton counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      // Found by id like any other child, since a Group is itself a View in the hierarchy.
      id = R.id.gContent;
      Group gContent = ViewBindings.findChildViewById(rootView, id);
      if (gContent == null) {
        break missingId;
      }

      id = R.id.iconShopCartItem;
      AppCompatImageView iconShopCartItem = ViewBindings.findChildViewById(rootView, id);
      if (iconShopCartItem == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.priceShopCartItem;
      TextView priceShopCartItem = ViewBindings.findChildViewById(rootView, id);
      if (priceShopCartItem == null) {
        break missingId;
      }

      id = R.id.removeItem;
      AppCompatImageButton removeItem = ViewBindings.findChildViewById(rootView, id);
      if (removeItem == null) {
        break missingId;
      }

      id = R.id.shopNowButton;
      MaterialButton shopNowButton = ViewBindings.findChildViewById(rootView, id);
      if (shopNowButton == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.tvBuyLimit;
      TextView tvBuyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLimit == null) {
        break missingId;
      }

      id = R.id.tvVariantWeight;
      TextView tvVariantWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantWeight == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Every local here has passed its null check; the cast of rootView can still throw if the
      // root is not a ConstraintLayout.
      return new FragmentCartBinding((ConstraintLayout) rootView, addNotes, backButton, checkOutButton, counter, etNotes, gContent, iconShopCartItem, itemName, itemsList, llEmptyState, motionLayout, priceShopCartItem, removeItem, shopNowButton, totalPrice, tvBuyLimit, tvVariantWeight, type);
    }
    // The name has the package:id/name form, so the message ends in something like :id/addNotes.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind need no try block, and the screen fails at once
    // instead of holding a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
