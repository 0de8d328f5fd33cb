/*
 * Inflates and binds the payment-fee screen layout, a ConstraintLayout with an app bar, payment
 * controls, a price list and a shimmer placeholder. inflate() creates the view tree and hands it
 * to bind(), which resolves each child by id in a fixed order. For the app bar and the line,
 * bind() also passes the found view to AppBarToolbarBinding.bind and
 * RootRelativeLayoutBinding.bind. The first view that cannot be found stops binding with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bPay;

  @NonNull
  public final AppCompatImageView ivPaymentMethod;

  @NonNull
  public final LinearLayout llPrices;

  @NonNull
  public final ShimmerLayout shimmerPolicy;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvTermsAndPrivacy;

  @NonNull
  public final TextView tvTotalBill;

  private PaymentFeeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarToolbarBinding appbar,
                            @NonNull MaterialButton bPay, @NonNull ConstraintLayout clPayment,
                            @NonNull AppCompatImageView ivPaymentMethod, @NonNull TextView lbTotalBill,
                            @NonNull RootRelativeLayoutBinding line, @NonNull LinearLayout llPrices,
                            @NonNull ShimmerLayout shimmerPolicy, @NonNull TextView tvPaymentMethod,
                            @NonNull AppCompatTextView tvTermsAndPrivacy, @NonNull TextView tvTotalBill) {
    this.rootView = rootView;
    this.bPay = bPay;
    this.ivPaymentMethod = ivPaymentMethod;
    this.llPrices = llPrices;
    this.shimmerPolicy = shimmerPolicy;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.tvTotalBill = tvTotalBill;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFeeBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params from parent while
    // deferring when it is added; a null parent works only when attachToParent is false, because
    // addView below would otherwise be called on null.
    View root = inflater.inflate(R.layout.fragment_subs_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested app bar is bound right after it is found, so anything thrown inside
      // AppBarToolbarBinding.bind surfaces here, before any later id is checked.
      AppBarToolbarBinding binding_appbar = AppBarToolbarBinding.bind(appbar);

      id = R.id.bPay;
      MaterialButton bPay = ViewBindings.findChildViewById(rootView, id);
      if (bPay == null) {
        break missingId;
      }

      id = R.id.clPayment;
      ConstraintLayout clPayment = ViewBindings.findChildViewById(rootView, id);
      if (clPayment == null) {
        break missingId;
      }

      id = R.id.ivPaymentMethod;
      AppCompatImageView ivPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = R.id.lbTotalBill;
      TextView lbTotalBill = ViewBindings.findChildViewById(rootView, id);
      if (lbTotalBill == null) {
        break missingId;
      }

      id = com.instabug.all.R.id.line1;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // RootRelativeLayoutBinding.bind runs on the line view before llPrices and the remaining ids
      // are looked up, so its outcome comes first in the order of checks.
      RootRelativeLayoutBinding binding_line = RootRelativeLayoutBinding.bind(line);

      id = R.id.llPrices;
      LinearLayout llPrices = ViewBindings.findChildViewById(rootView, id);
      if (llPrices == null) {
        break missingId;
      }

      id = R.id.shimmerPolicy;
      ShimmerLayout shimmerPolicy = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPolicy == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      AppCompatTextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTotalBill;
      TextView tvTotalBill = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBill == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed, so a wrong root type shows up
      // as ClassCastException rather than as a missing-id error.
      return new PaymentFeeBinding((ConstraintLayout) rootView, binding_appbar, bPay, clPayment,
          ivPaymentMethod, lbTotalBill, binding_line, llPrices, shimmerPolicy, tvPaymentMethod,
          tvTermsAndPrivacy, tvTotalBill);
    }
    // id is left set to the failed lookup; for example, if bPay is absent, id equals R.id.bPay and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
