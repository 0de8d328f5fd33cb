/*
 * Gives typed access to the pay-at-cashier screen: an amount input, a pay button, a payment method
 * list, and four text views for amount, points, and merchant name and address. bind finds all
 * seven children below the root in a fixed order, then builds the binding in one constructor call;
 * getRoot returns that root. No field is optional, so any missing id stops binding with a
 * NullPointerException.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_use_at_cashier.xml: callers: UseAtCashierFragment.kt (via UseAtCashierBinder).
 */
public final class FragmentUseAtCashierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * etAmount is a TextInputEditText that binding only locates, so any input filters or listeners
   * are left to the caller.
   */
  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final MaterialButton payButton;

  /**
   * rvPaymentMethods is located only; until a caller sets an adapter it shows no items.
   */
  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView indicatorPointText;

  @NonNull
  public final TextView merchantAddressText;

  @NonNull
  public final TextView merchantNameText;

  private FragmentUseAtCashierBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etAmount,
      @NonNull MaterialButton payButton,
      @NonNull RecyclerView rvPaymentMethods,
      @NonNull TextView amountText,
      @NonNull TextView indicatorPointText,
      @NonNull TextView merchantAddressText,
      @NonNull TextView merchantNameText) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.payButton = payButton;
    this.rvPaymentMethods = rvPaymentMethods;
    this.amountText = amountText;
    this.indicatorPointText = indicatorPointText;
    this.merchantAddressText = merchantAddressText;
    this.merchantNameText = merchantNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUseAtCashierBinding bind(@NonNull View rootView) {
    // Keeps the most recently tried id; after a break, the throw below turns it into a resource
    // name.
    int id;
    missingId: {
      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.payButton;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.rvPaymentMethods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      // amountText is separate from etAmount: one is a TextView, the other the editable field, and
      // the constructor keeps them in separate fields.
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.indicatorPointText;
      TextView indicatorPointText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPointText == null) {
        break missingId;
      }

      id = R.id.merchantAddressText;
      TextView merchantAddressText = ViewBindings.findChildViewById(rootView, id);
      if (merchantAddressText == null) {
        break missingId;
      }

      id = R.id.merchantNameText;
      TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      // The seven views go to the constructor in declaration order after the root. Four of them
      // are TextView, so swapping two would still compile.
      return new FragmentUseAtCashierBinding((ConstraintLayout) rootView, etAmount, payButton, rvPaymentMethods, amountText, indicatorPointText, merchantAddressText, merchantNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
