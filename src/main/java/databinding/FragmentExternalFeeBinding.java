/*
 * Gives typed access to the views of the checkout fee layout: a Stripe card input, email fields, a
 * payment-method icon and text, fee, bill and total labels, two Group helpers, a loading bar and
 * the pay button. Either inflate overload builds the tree and calls bind. bind looks up all
 * nineteen child views by id, throws naming the first one that is absent, and otherwise passes
 * them to the private constructor. A change to the layout must be mirrored here in the field, the
 * lookup and the constructor call together.
 */
package databinding;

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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardInputWidget;
import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_external_fee.xml: callers: com/eldarel/catalog/ui/checkout/CheckoutFeeFragment.kt; caller layouts: fragment_external_fee; same layout as the hand-written class that binds it (ids from there).
 */
public final class FragmentExternalFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stripe's CardInputWidget, found under R.id.ccStripe; it collects card number, expiry and CVC
   * in a single row.
   */
  @NonNull
  public final CardInputWidget cardInput;

  /**
   * Found under R.id.tvSeeDetail; it is a TextView, not a Button.
   */
  @NonNull
  public final TextView changeItemButton;

  /**
   * emailInputLayout (llInputEmail) and emailLayout (tlEmail) are separate views. emailLayout is
   * the material TextInputLayout that shows hint and error text.
   */
  @NonNull
  public final LinearLayout emailInputLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView firstPayLabel;

  @NonNull
  public final TextView firstPayText;

  /**
   * gStripe and groupMixPay are ConstraintLayout Groups, so one visibility change shows or hides
   * every view each one references.
   */
  @NonNull
  public final Group gStripe;

  @NonNull
  public final Group groupMixPay;

  /**
   * lbConvenienceFee and tvConvenienceFee are two distinct TextViews, each with its own id.
   */
  @NonNull
  public final TextView lbConvenienceFee;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final AppCompatImageView paymentMethodIcon;

  @NonNull
  public final TextView paymentMethodText;

  @NonNull
  public final ShimmerLayout policyShimmer;

  /**
   * ContentLoadingProgressBar delays show() and hide(), so a brief load does not make the bar
   * flash.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView remainingPaymentText;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final TextView totalBillText;

  @NonNull
  public final TextView tvConvenienceFee;

  @NonNull
  public final AppCompatTextView tvTermsAndPrivacy;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private FragmentExternalFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardInputWidget cardInput,
      @NonNull TextView changeItemButton,
      @NonNull LinearLayout emailInputLayout,
      @NonNull TextInputLayout emailLayout,
      @NonNull TextView firstPayLabel,
      @NonNull TextView firstPayText,
      @NonNull Group gStripe,
      @NonNull Group groupMixPay,
      @NonNull TextView lbConvenienceFee,
      @NonNull MaterialButton payButton,
      @NonNull AppCompatImageView paymentMethodIcon,
      @NonNull TextView paymentMethodText,
      @NonNull ShimmerLayout policyShimmer,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextView remainingPaymentText,
      @NonNull TextView totalAmountText,
      @NonNull TextView totalBillText,
      @NonNull TextView tvConvenienceFee,
      @NonNull AppCompatTextView tvTermsAndPrivacy) {
    this.rootView = rootView;
    this.cardInput = cardInput;
    this.changeItemButton = changeItemButton;
    this.emailInputLayout = emailInputLayout;
    this.emailLayout = emailLayout;
    this.firstPayLabel = firstPayLabel;
    this.firstPayText = firstPayText;
    this.gStripe = gStripe;
    this.groupMixPay = groupMixPay;
    this.lbConvenienceFee = lbConvenienceFee;
    this.payButton = payButton;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodText = paymentMethodText;
    this.policyShimmer = policyShimmer;
    this.progressBar = progressBar;
    this.remainingPaymentText = remainingPaymentText;
    this.totalAmountText = totalAmountText;
    this.totalBillText = totalBillText;
    this.tvConvenienceFee = tvConvenienceFee;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, not the parent. The parent
    // still sets layout params, and the root is added by hand afterwards; attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_external_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalFeeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it holding the id that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order: if ccStripe and bPay are both absent, the message names
      // ccStripe because it is checked first.
      id = R.id.ccStripe;
      CardInputWidget cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.tvSeeDetail;
      TextView changeItemButton = ViewBindings.findChildViewById(rootView, id);
      if (changeItemButton == null) {
        break missingId;
      }

      id = R.id.llInputEmail;
      LinearLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.tlEmail;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.tvLabelFirstPay;
      TextView firstPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstPayLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstPay;
      TextView firstPayText = ViewBindings.findChildViewById(rootView, id);
      if (firstPayText == null) {
        break missingId;
      }

      id = R.id.gStripe;
      Group gStripe = ViewBindings.findChildViewById(rootView, id);
      if (gStripe == null) {
        break missingId;
      }

      id = R.id.groupMixPay;
      Group groupMixPay = ViewBindings.findChildViewById(rootView, id);
      if (groupMixPay == null) {
        break missingId;
      }

      id = R.id.lbConvenienceFee;
      TextView lbConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (lbConvenienceFee == null) {
        break missingId;
      }

      // payButton is found under R.id.bPay and paymentMethodIcon under ivPaymentMethod. Field
      // names and ids differ for several views, so match them by id.
      id = R.id.bPay;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.ivPaymentMethod;
      AppCompatImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.shimmerPolicy;
      ShimmerLayout policyShimmer = ViewBindings.findChildViewById(rootView, id);
      if (policyShimmer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvRemainingPayment;
      TextView remainingPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (remainingPaymentText == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.tvTotalBill;
      TextView totalBillText = ViewBindings.findChildViewById(rootView, id);
      if (totalBillText == null) {
        break missingId;
      }

      id = R.id.tvConvenienceFee;
      TextView tvConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvConvenienceFee == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      AppCompatTextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentExternalFeeBinding((ConstraintLayout) rootView, cardInput, changeItemButton, emailInputLayout, emailLayout, firstPayLabel, firstPayText, gStripe, groupMixPay, lbConvenienceFee, payButton, paymentMethodIcon, paymentMethodText, policyShimmer, progressBar, remainingPaymentText, totalAmountText, totalBillText, tvConvenienceFee, tvTermsAndPrivacy);
    }
    // getResourceName turns the int id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
