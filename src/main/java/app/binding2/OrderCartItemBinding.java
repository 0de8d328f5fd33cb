/*
 * Gives typed access to the views of a cart row whose root is a MotionLayout: the item name,
 * price, type, variant weight and buy limit texts, an icon, a remove button, a quantity counter,
 * and a notes field with its toggle. inflate creates the row and passes it to bind. bind looks up
 * eleven children by id in a fixed sequence and builds the holder only if every one is found.
 * Otherwise it throws with the resource name of the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.CounterButton;

public final class OrderCartItemBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView addNotes;

  @NonNull
  public final CounterButton counter;

  @NonNull
  public final TextInputEditText notes;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatImageButton removeItem;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView variantWeight;

  /**
   * This is the same object as the root, so motionLayout and getRoot both give the MotionLayout
   * itself.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView buyLimit;

  /**
   * Argument order must match the call in bind. Several TextView parameters sit side by side, so a
   * reordering still compiles but binds the wrong views.
   */
  private OrderCartItemBinding(@NonNull MotionLayout rootView, @NonNull TextView addNotes,
      @NonNull AppCompatImageButton removeItem, @NonNull CounterButton counter,
      @NonNull TextInputEditText notes, @NonNull ShapeableImageView icon,
      @NonNull MotionLayout motionLayout, @NonNull TextView price,
      @NonNull TextInputLayout tilNotes, @NonNull TextView buyLimit, @NonNull TextView itemName,
      @NonNull TextView variantWeight, @NonNull TextView type) {
    this.rootView = rootView;
    this.addNotes = addNotes;
    this.removeItem = removeItem;
    this.counter = counter;
    this.notes = notes;
    this.icon = icon;
    this.motionLayout = motionLayout;
    this.price = price;
    this.buyLimit = buyLimit;
    this.itemName = itemName;
    this.variantWeight = variantWeight;
    this.type = type;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row rather than parent. The row is added
    // to parent by hand only if asked, and bind always receives the row.
    View root = inflater.inflate(R.layout.item_order_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCartItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btAddNotes;
      TextView addNotes = ViewBindings.findChildViewById(rootView, id);
      if (addNotes == null) {
        break missingId;
      }

      id = R.id.bt_remove_shop_cart_item;
      AppCompatImageButton removeItem = ViewBindings.findChildViewById(rootView, id);
      if (removeItem == null) {
        break missingId;
      }

      id = R.id.counterButton;
      CounterButton counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.icon_shop_cart_item;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a MotionLayout fails with
      // ClassCastException before the ids after it are checked. In that case a missing price or
      // notes view is never reported.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.price_shop_cart_item;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The notes input layout must also be present. If it is absent, bind ends with the
      // missing-view error like for any other child.
      id = R.id.tilNotes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      id = R.id.tvBuyLimit;
      TextView buyLimit = ViewBindings.findChildViewById(rootView, id);
      if (buyLimit == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tvVariantWeight;
      TextView variantWeight = ViewBindings.findChildViewById(rootView, id);
      if (variantWeight == null) {
        break missingId;
      }

      id = R.id.type_shop_cart_item;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new OrderCartItemBinding((MotionLayout) rootView, addNotes, removeItem, counter, notes,
          icon, motionLayout, price, tilNotes, buyLimit, itemName, variantWeight, type);
    }
    // id still holds the last value assigned before the break. For example, if every view up to
    // tvBuyLimit is present and tvBuyLimit is absent, the message names tvBuyLimit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
