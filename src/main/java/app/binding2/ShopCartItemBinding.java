/*
 * Binds a cart row with a constraint-layout root: description, item info, notes, price and type
 * texts, plus an icon. bind resolves the children by id in sequence and casts the root right after
 * the first lookup. It then either constructs the holder or throws with the missing id's resource
 * name.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.catalog.R;

public final class ShopCartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView itemInfo;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView type;

  /**
   * root and rootView receive the same object from bind. Five parameters are TextView, so the
   * argument order in bind must stay in step with this list or the fields cross silently.
   */
  private ShopCartItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ConstraintLayout root, @NonNull ShapeableImageView icon,
      @NonNull TextView itemInfo, @NonNull TextView price, @NonNull TextView notes,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.itemInfo = itemInfo;
    this.price = price;
    this.notes = notes;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCartItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descShopCartItem;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast comes right after the description lookup. A root of another type therefore fails
      // with ClassCastException as soon as description is found, before icon, price and the other
      // ids are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.iconShopCartItem;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lbItemInfo;
      TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.priceShopCartItem;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.typeShopCartItem;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ShopCartItemBinding((ConstraintLayout) rootView, description, root, icon, itemInfo,
          price, notes, type);
    }
    // For example, if lbItemInfo is absent, id equals the lbItemInfo constant here and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
