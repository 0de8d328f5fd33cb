/*
 * Holds typed references to the views of the stacked e-voucher list screen: text views, four
 * images, two buttons, the ribbon widget, the container layouts and the voucher RecyclerView. bind
 * checks sixteen child ids one after another under the given root and passes every found view,
 * plus the root cast to ConstraintLayout, to the private constructor; getRoot then returns that
 * same root. Every field is final and required, so code holding an instance can use any of them
 * without a null check, while a layout lacking any of the ids makes bind throw instead of
 * returning.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.subscription.RibbonText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_stacked_evoucher_list.xml: callers: com/eldarel/wallet/ui/home/detail/voucher/VoucherListFragment.kt, com/eldarel/wallet/ui/home/evoucher/StackedVoucherFragment.kt, com/eldarel/wallet/ui/home/evoucher/StackedVoucherFragment.2.kt; caller layouts: fragment_stacked_evoucher_list,row_item_e_voucher_grid.
 */
public final class FragmentStackedEvoucherListBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final ConstraintLayout clLabel;

  @NonNull
  public final ConstraintLayout deleteContainer;

  @NonNull
  public final AppCompatImageView ivBehind;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView programNameText;

  @NonNull
  public final RibbonText ribText;

  @NonNull
  public final MaterialButton seeDetailButton;

  @NonNull
  public final AppCompatImageView statusFrontImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final RecyclerView voucherList;

  @NonNull
  public final MaterialButton bOptionVoucher;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final TextView tvMinTransaction;

  @NonNull
  public final TextView tvStatusVoucher;

  /**
   * Only bind calls this constructor, and only after confirming each argument is non-null, so the
   * NonNull annotations hold for every field.
   */
  private FragmentStackedEvoucherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandText,
      @NonNull ConstraintLayout clLabel,
      @NonNull ConstraintLayout deleteContainer,
      @NonNull AppCompatImageView ivBehind,
      @NonNull AppCompatImageView ivImage,
      @NonNull TextView programNameText,
      @NonNull RibbonText ribText,
      @NonNull MaterialButton seeDetailButton,
      @NonNull AppCompatImageView statusFrontImage,
      @NonNull TextView statusText,
      @NonNull TextView tvExpiredDate,
      @NonNull RecyclerView voucherList,
      @NonNull MaterialButton bOptionVoucher,
      @NonNull AppCompatImageView ivSelected,
      @NonNull TextView tvMinTransaction,
      @NonNull TextView tvStatusVoucher) {
    this.rootView = rootView;
    this.brandText = brandText;
    this.clLabel = clLabel;
    this.deleteContainer = deleteContainer;
    this.ivBehind = ivBehind;
    this.ivImage = ivImage;
    this.programNameText = programNameText;
    this.ribText = ribText;
    this.seeDetailButton = seeDetailButton;
    this.statusFrontImage = statusFrontImage;
    this.statusText = statusText;
    this.tvExpiredDate = tvExpiredDate;
    this.voucherList = voucherList;
    this.bOptionVoucher = bOptionVoucher;
    this.ivSelected = ivSelected;
    this.tvMinTransaction = tvMinTransaction;
    this.tvStatusVoucher = tvStatusVoucher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStackedEvoucherListBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still identifies the view that failed. When
    // several ids are absent, only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.brandText;
      // The declared type comes from the assignment target. If the view with this id is of some
      // other class, the assignment throws ClassCastException instead of reaching the missing-id
      // path.
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.clLabel;
      ConstraintLayout clLabel = ViewBindings.findChildViewById(rootView, id);
      if (clLabel == null) {
        break missingId;
      }

      id = R.id.deleteContainer;
      ConstraintLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.ivBehind;
      AppCompatImageView ivBehind = ViewBindings.findChildViewById(rootView, id);
      if (ivBehind == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.programNameText;
      TextView programNameText = ViewBindings.findChildViewById(rootView, id);
      if (programNameText == null) {
        break missingId;
      }

      id = R.id.ribText;
      RibbonText ribText = ViewBindings.findChildViewById(rootView, id);
      if (ribText == null) {
        break missingId;
      }

      id = R.id.seeDetailButton;
      MaterialButton seeDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailButton == null) {
        break missingId;
      }

      id = R.id.statusFrontImage;
      AppCompatImageView statusFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (statusFrontImage == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.voucherList;
      // voucherList is only located; this binding sets no adapter or layout manager on it, so it
      // shows nothing until a caller configures it.
      RecyclerView voucherList = ViewBindings.findChildViewById(rootView, id);
      if (voucherList == null) {
        break missingId;
      }

      // The last four lookups follow voucherList both in the check order and in the constructor
      // arguments. Reordering the lookups changes only which missing id gets reported first.
      id = R.id.bOptionVoucher;
      MaterialButton bOptionVoucher = ViewBindings.findChildViewById(rootView, id);
      if (bOptionVoucher == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvMinTransaction;
      TextView tvMinTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTransaction == null) {
        break missingId;
      }

      id = R.id.tvStatusVoucher;
      TextView tvStatusVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusVoucher == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type (TextView, AppCompatImageView), so a swap would compile but bind the wrong
      // view to a field.
      return new FragmentStackedEvoucherListBinding((ConstraintLayout) rootView, brandText, clLabel, deleteContainer, ivBehind, ivImage, programNameText, ribText, seeDetailButton, statusFrontImage, statusText, tvExpiredDate, voucherList, bOptionVoucher, ivSelected, tvMinTransaction, tvStatusVoucher);
    }
    // Reached only through a break. The NullPointerException message carries the resource name of
    // the missing view, for example one ending in tvStatusVoucher when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
