/*
 * Resolves the views of a payment amount screen from a LinearLayout root the caller has already
 * inflated. bind() checks eight child IDs in a fixed order and builds the binding only if all of
 * them are present. Otherwise it throws, naming the first missing ID. Seven of the found views are
 * exposed as public fields: the pay button, the amount field, the payment method list and four
 * text views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

public final class PaymentAmountBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton bPay;

  public final AppCompatEditText etAmount;

  public final RecyclerView rvPaymentMethods;

  public final AppCompatTextView tvAmountText;

  public final AppCompatTextView tvIndicatorPoint;

  public final AppCompatTextView tvMerchantAddress;

  public final AppCompatTextView tvMerchantName;

  /**
   * Receives the views in the same order that bind() finds them. The instance keeps only
   * references and holds no other state.
   */
  private PaymentAmountBinding(LinearLayout rootView, MaterialButton bPay,
      AppCompatEditText etAmount, LinearLayout layoutAddress,
      RecyclerView rvPaymentMethods, AppCompatTextView tvAmountText,
      AppCompatTextView tvIndicatorPoint, AppCompatTextView tvMerchantAddress,
      AppCompatTextView tvMerchantName) {
    this.rootView = rootView;
    this.bPay = bPay;
    this.etAmount = etAmount;
    this.rvPaymentMethods = rvPaymentMethods;
    this.tvAmountText = tvAmountText;
    this.tvIndicatorPoint = tvIndicatorPoint;
    this.tvMerchantAddress = tvMerchantAddress;
    this.tvMerchantName = tvMerchantName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentAmountBinding bind(View rootView) {
    // id is reassigned before every lookup, so the failure path can report exactly which ID broke
    // the chain. For example, if etAmount is missing, id still equals R.id.etAmount and the
    // message names that view.
    int id;
    missingId: {
      id = R.id.bPay;
      MaterialButton bPay = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bPay == null) {
        break missingId;
      }

      id = R.id.etAmount;
      AppCompatEditText etAmount = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      // The address container is required like the others, and its absence ends binding with the
      // same exception.
      id = R.id.layoutAddress;
      LinearLayout layoutAddress = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.rvPaymentMethods;
      RecyclerView rvPaymentMethods = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.tvAmountText;
      AppCompatTextView tvAmountText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAmountText == null) {
        break missingId;
      }

      id = R.id.tvIndicatorPoint;
      AppCompatTextView tvIndicatorPoint = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorPoint == null) {
        break missingId;
      }

      id = R.id.tvMerchantAddress;
      AppCompatTextView tvMerchantAddress = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantAddress == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      AppCompatTextView tvMerchantName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds. A root that is some other ViewGroup
      // therefore surfaces as ClassCastException instead of the missing-view message.
      return new PaymentAmountBinding((LinearLayout) rootView, bPay, etAmount, layoutAddress,
          rvPaymentMethods, tvAmountText, tvIndicatorPoint, tvMerchantAddress, tvMerchantName);
    }
    // Resolves the numeric ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
