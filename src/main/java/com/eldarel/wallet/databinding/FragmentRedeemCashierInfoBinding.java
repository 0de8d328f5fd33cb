/*
 * Wraps a ConstraintLayout root and nine children found beneath it: six TextViews, an
 * AppCompatImageView and two LinearLayouts. bind resolves them by id in alphabetical order of
 * their names and leaves through one throw naming the first id it cannot find; only when all nine
 * are present does it call the private constructor. Both failedLayout and successLayout must exist
 * for bind to succeed, since each is checked like any other child, and getRoot returns the root
 * bind was given.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_redeem_cashier_info.xml: callers: RedeemCashierFragment.kt (via RedeemCashierBinder).
 */
public final class FragmentRedeemCashierInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView approvalCodeText;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView dateText;

  /**
   * failedLayout and successLayout are both required and both held here; this class sets no
   * visibility on either, so choosing which one appears is left to the code using the binding.
   */
  @NonNull
  public final LinearLayout failedLayout;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final TextView transactionNumberText;

  /**
   * Private; bind is its only caller. Six parameters are TextViews, so the argument order in
   * bind's return must line up with this list, or texts would land in the wrong fields without a
   * compile error.
   */
  private FragmentRedeemCashierInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressText,
      @NonNull TextView amountText,
      @NonNull TextView approvalCodeText,
      @NonNull AppCompatImageView closeButton,
      @NonNull TextView dateText,
      @NonNull LinearLayout failedLayout,
      @NonNull TextView storeText,
      @NonNull LinearLayout successLayout,
      @NonNull TextView transactionNumberText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.amountText = amountText;
    this.approvalCodeText = approvalCodeText;
    this.closeButton = closeButton;
    this.dateText = dateText;
    this.failedLayout = failedLayout;
    this.storeText = storeText;
    this.successLayout = successLayout;
    this.transactionNumberText = transactionNumberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemCashierInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block and skips the return; id was reassigned just before the
    // failing lookup, so the throw below names that view.
    missingId: {
      id = R.id.addressText;
      // The generic findChildViewById casts its result to TextView on assignment; a different
      // widget class under this id throws ClassCastException instead of taking the null branch.
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.approvalCodeText;
      TextView approvalCodeText = ViewBindings.findChildViewById(rootView, id);
      if (approvalCodeText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.failedLayout;
      LinearLayout failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.storeText;
      TextView storeText = ViewBindings.findChildViewById(rootView, id);
      if (storeText == null) {
        break missingId;
      }

      id = R.id.successLayout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.transactionNumberText;
      TextView transactionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumberText == null) {
        break missingId;
      }

      // The root cast happens last; a non-ConstraintLayout root throws ClassCastException only
      // after all nine children were found.
      return new FragmentRedeemCashierInfoBinding((ConstraintLayout) rootView, addressText, amountText, approvalCodeText, closeButton, dateText, failedLayout, storeText, successLayout, transactionNumberText);
    }
    // Example: if addressText through failedLayout are found but storeText is not, the message
    // ends with the storeText resource name, and successLayout and transactionNumberText are never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
