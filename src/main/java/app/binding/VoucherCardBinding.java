/*
 * Binds the e-voucher card row: a ConstraintLayout root with texts, an image, a MaterialButton, a
 * RibbonText, a plain View and a nested SelectedIconBinding for an included sub-layout. bind looks
 * up the ten children in field order, builds the nested binding as soon as its root is found, and
 * returns a card only when everything resolved. A single failed lookup aborts the whole bind with
 * an exception, so a constructed instance has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.subscription.RibbonText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/row_item_wallet_e_voucher.xml: callers: app/wallet/cardlist2/EVoucherViewHolder.kt; caller layouts: row_item_wallet_e_voucher.
 */
public final class VoucherCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bOptionVoucher;

  @NonNull
  public final TextView brand;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView programName;

  @NonNull
  public final RibbonText ribText;

  /**
   * Holds a binding, not a view: it wraps the root found under the selectedIcon id, and its
   * getRoot returns that root.
   */
  @NonNull
  public final SelectedIconBinding selectedIcon;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvStatusVoucher;

  /**
   * Typed as plain View, so any view class under the space id passes the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvMultiple;

  private VoucherCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bOptionVoucher,
      @NonNull TextView brand,
      @NonNull AppCompatImageView ivImage,
      @NonNull TextView programName,
      @NonNull RibbonText ribText,
      @NonNull SelectedIconBinding selectedIcon,
      @NonNull TextView tvExpiredDate,
      @NonNull TextView tvStatusVoucher,
      @NonNull View space,
      @NonNull TextView tvMultiple) {
    this.rootView = rootView;
    this.bOptionVoucher = bOptionVoucher;
    this.brand = brand;
    this.ivImage = ivImage;
    this.programName = programName;
    this.ribText = ribText;
    this.selectedIcon = selectedIcon;
    this.tvExpiredDate = tvExpiredDate;
    this.tvStatusVoucher = tvStatusVoucher;
    this.space = space;
    this.tvMultiple = tvMultiple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bOptionVoucher;
      MaterialButton bOptionVoucher = ViewBindings.findChildViewById(rootView, id);
      if (bOptionVoucher == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.ribText;
      RibbonText ribText = ViewBindings.findChildViewById(rootView, id);
      if (ribText == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      // Looked up as a plain View because the included root is handed on to
      // SelectedIconBinding.bind, which does its own FrameLayout cast.
      View selectedIconView = ViewBindings.findChildViewById(rootView, id);
      if (selectedIconView == null) {
        break missingId;
      }
      // Failures inside the nested bind do not go through missingId: a missing ivSelected throws
      // that class's own NullPointerException naming ivSelected, and this method stops there.
      SelectedIconBinding selectedIcon = SelectedIconBinding.bind(selectedIconView);

      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tvStatusVoucher;
      TextView tvStatusVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusVoucher == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvMultiple;
      TextView tvMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiple == null) {
        break missingId;
      }

      // Constructor arguments are positional and several share the TextView type, so swapping two
      // of them would compile but mismatch the fields; keep this call in the constructor's
      // parameter order.
      return new VoucherCardBinding((ConstraintLayout) rootView, bOptionVoucher, brand, ivImage, programName, ribText, selectedIcon, tvExpiredDate, tvStatusVoucher, space, tvMultiple);
    }
    // id holds the last value assigned before the break, which is the first view found absent in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
