/*
 * Exposes the views of the credit card payment screen, inflated from fragment_credit_card, as
 * typed fields. inflate builds the view tree and hands its root to bind, which looks up thirty-one
 * descendant ids in a fixed order, casts the root to a ConstraintLayout and passes everything to
 * the private constructor. The constructor keeps nineteen of the found views in primary fields and
 * assigns a second set of names to some of those same objects. Views such as the app bar, the
 * card-name input and the price-detail text are only required to exist, and no field keeps them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentCreditCardBinding implements ViewBinding {
  /**
   * Holds the root that bind cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bPayNow;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final ExpandableLayout elBillingPeriod;

  @NonNull
  public final TextInputEditText etCVV;

  @NonNull
  public final TextInputEditText etCardNumber;

  @NonNull
  public final TextInputEditText etExpiryMonth;

  @NonNull
  public final TextInputEditText etExpiryYear;

  @NonNull
  public final LinearLayout llPrices;

  @NonNull
  public final ShimmerLayout shimmerPolicy;

  @NonNull
  public final Switch swRenewal;

  @NonNull
  public final TextInputLayout tlCVV;

  @NonNull
  public final TextInputLayout tlCardNumber;

  @NonNull
  public final TextInputLayout tlExpiryMonth;

  @NonNull
  public final TextInputLayout tlExpiryYear;

  @NonNull
  public final AppCompatTextView tooltipCvv;

  @NonNull
  public final AppCompatTextView tvBillingPeriod;

  @NonNull
  public final AppCompatTextView tvNextBilling;

  @NonNull
  public final AppCompatTextView tvTermsAndPrivacy;

  @NonNull
  public final View vTooltip;

  /** The names CardPaymentFragment reads these views by (same views as the fields above). */
  public final AppCompatImageView closeButton;
  public final MaterialButton payNowButton;
  public final TextInputEditText cardNumberInput;
  public final LinearLayout pricesLayout;
  public final AppCompatTextView billingPeriodText;
  public final AppCompatTextView nextBillingText;
  public final Switch renewalSwitch;
  public final ExpandableLayout billingPeriodLayout;
  public final TextInputLayout cardNameLayout;
  public final TextInputLayout cardNumberLayout;
  public final TextInputLayout expiryMonthLayout;
  public final TextInputLayout cvvLayout;
  public final ShimmerLayout policyShimmer;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null;
   * parameters that no field stores are accepted and dropped, so their presence is checked only in
   * bind.
   */
  private FragmentCreditCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton bPayNow, @NonNull AppCompatImageView btClose,
      @NonNull ConstraintLayout clCreditCard, @NonNull ConstraintLayout clPriceDetails,
      @NonNull ExpandableLayout elBillingPeriod, @NonNull TextInputEditText etCVV,
      @NonNull TextInputEditText etCardName, @NonNull TextInputEditText etCardNumber,
      @NonNull TextInputEditText etExpiryMonth, @NonNull TextInputEditText etExpiryYear,
      @NonNull AppCompatImageView iv1, @NonNull AppCompatImageView iv2,
      @NonNull AppCompatImageView iv3, @NonNull LinearLayout llPrices,
      @NonNull View separator, @NonNull ShimmerLayout shimmerPolicy, @NonNull Switch swRenewal,
      @NonNull AppCompatTextView titleToolbar, @NonNull TextInputLayout tlCVV,
      @NonNull TextInputLayout tlCardName, @NonNull TextInputLayout tlCardNumber,
      @NonNull TextInputLayout tlExpiryMonth, @NonNull TextInputLayout tlExpiryYear,
      @NonNull AppCompatTextView tooltipCvv, @NonNull AppCompatTextView tvBillingPeriod,
      @NonNull AppCompatTextView tvNextBilling, @NonNull AppCompatTextView tvPriceDetail,
      @NonNull AppCompatTextView tvSlash, @NonNull AppCompatTextView tvTermsAndPrivacy,
      @NonNull View vTooltip) {
    this.rootView = rootView;
    this.bPayNow = bPayNow;
    this.btClose = btClose;
    this.elBillingPeriod = elBillingPeriod;
    this.etCVV = etCVV;
    this.etCardNumber = etCardNumber;
    this.etExpiryMonth = etExpiryMonth;
    this.etExpiryYear = etExpiryYear;
    this.llPrices = llPrices;
    this.shimmerPolicy = shimmerPolicy;
    this.swRenewal = swRenewal;
    this.tlCVV = tlCVV;
    this.tlCardNumber = tlCardNumber;
    this.tlExpiryMonth = tlExpiryMonth;
    this.tlExpiryYear = tlExpiryYear;
    this.tooltipCvv = tooltipCvv;
    this.tvBillingPeriod = tvBillingPeriod;
    this.tvNextBilling = tvNextBilling;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.vTooltip = vTooltip;
    // The alias fields are assigned from the constructor's parameters, each of which is also
    // stored in a primary field, so an alias and that primary field share one view object and a
    // change made through either name shows through both.
    this.closeButton = btClose;
    this.payNowButton = bPayNow;
    this.cardNumberInput = etExpiryMonth;
    this.pricesLayout = llPrices;
    this.billingPeriodText = tvBillingPeriod;
    this.nextBillingText = tvNextBilling;
    this.renewalSwitch = swRenewal;
    this.billingPeriodLayout = elBillingPeriod;
    this.cardNameLayout = tlCardNumber;
    this.cardNumberLayout = tlExpiryMonth;
    this.expiryMonthLayout = tlExpiryYear;
    this.cvvLayout = tlCVV;
    this.policyShimmer = shimmerPolicy;
  }

  /**
   * Returns the ConstraintLayout given to bind, the same view that inflate may have added to
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the root afterwards, so the parent's layout params
   * are applied during inflation while bind still receives the layout's own root rather than the
   * parent that inflate would return when attaching. parent may be null only when attachToParent
   * is false, since addView is called on it otherwise.
   */
  @NonNull
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent, so the inflated tree stays
    // attached even though no binding is returned.
    return bind(root);
  }

  /**
   * rootView must be the fragment_credit_card root, a ConstraintLayout; lookups run over its
   * descendants and the cast happens only after all thirty-one succeed, so a wrong root type with
   * every id present fails with ClassCastException instead of the missing-id error.
   */
  @NonNull
  public static FragmentCreditCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order, which fixes which id is reported when several are
      // absent: a layout missing both bPayNow and vTooltip reports bPayNow.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bPayNow;
      // findChildViewById returns a generic type, so a view found under this id but of another
      // class throws ClassCastException at this assignment rather than reaching the missing-id
      // path.
      MaterialButton bPayNow = ViewBindings.findChildViewById(rootView, id);
      if (bPayNow == null) {
        break missingId;
      }

      id = R.id.btClose;
      AppCompatImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.clCreditCard;
      ConstraintLayout clCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (clCreditCard == null) {
        break missingId;
      }

      id = R.id.clPriceDetails;
      ConstraintLayout clPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (clPriceDetails == null) {
        break missingId;
      }

      id = R.id.elBillingPeriod;
      ExpandableLayout elBillingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (elBillingPeriod == null) {
        break missingId;
      }

      id = R.id.etCVV;
      TextInputEditText etCVV = ViewBindings.findChildViewById(rootView, id);
      if (etCVV == null) {
        break missingId;
      }

      // etCardName must exist for bind to succeed, even though the constructor stores it in no
      // field.
      id = R.id.etCardName;
      TextInputEditText etCardName = ViewBindings.findChildViewById(rootView, id);
      if (etCardName == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      TextInputEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etExpiryMonth;
      TextInputEditText etExpiryMonth = ViewBindings.findChildViewById(rootView, id);
      if (etExpiryMonth == null) {
        break missingId;
      }

      id = R.id.etExpiryYear;
      TextInputEditText etExpiryYear = ViewBindings.findChildViewById(rootView, id);
      if (etExpiryYear == null) {
        break missingId;
      }

      // The three image views are checked for presence only; the constructor keeps none of them.
      id = R.id.iv1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      AppCompatImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      AppCompatImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.llPrices;
      LinearLayout llPrices = ViewBindings.findChildViewById(rootView, id);
      if (llPrices == null) {
        break missingId;
      }

      // separator is typed as a plain View, so a view of any class with this id satisfies the
      // lookup; no field keeps it.
      id = com.instabug.all.R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shimmerPolicy;
      ShimmerLayout shimmerPolicy = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPolicy == null) {
        break missingId;
      }

      id = R.id.swRenewal;
      Switch swRenewal = ViewBindings.findChildViewById(rootView, id);
      if (swRenewal == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      AppCompatTextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.tlCVV;
      TextInputLayout tlCVV = ViewBindings.findChildViewById(rootView, id);
      if (tlCVV == null) {
        break missingId;
      }

      // tlCardName is required but not stored in a primary field, unlike the other four input
      // layouts.
      id = R.id.tlCardName;
      TextInputLayout tlCardName = ViewBindings.findChildViewById(rootView, id);
      if (tlCardName == null) {
        break missingId;
      }

      id = R.id.tlCardNumber;
      TextInputLayout tlCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tlCardNumber == null) {
        break missingId;
      }

      id = R.id.tlExpiryMonth;
      TextInputLayout tlExpiryMonth = ViewBindings.findChildViewById(rootView, id);
      if (tlExpiryMonth == null) {
        break missingId;
      }

      id = R.id.tlExpiryYear;
      TextInputLayout tlExpiryYear = ViewBindings.findChildViewById(rootView, id);
      if (tlExpiryYear == null) {
        break missingId;
      }

      id = R.id.tooltipCvv;
      AppCompatTextView tooltipCvv = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCvv == null) {
        break missingId;
      }

      id = R.id.tvBillingPeriod;
      AppCompatTextView tvBillingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingPeriod == null) {
        break missingId;
      }

      id = R.id.tvNextBilling;
      AppCompatTextView tvNextBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBilling == null) {
        break missingId;
      }

      // tvPriceDetail and tvSlash must be found for bind to succeed but are passed to the
      // constructor only to be dropped.
      id = R.id.tvPriceDetail;
      AppCompatTextView tvPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDetail == null) {
        break missingId;
      }

      id = R.id.tvSlash;
      AppCompatTextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      AppCompatTextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      // vTooltip, last in order, is reported only when every earlier id was found.
      id = R.id.vTooltip;
      View vTooltip = ViewBindings.findChildViewById(rootView, id);
      if (vTooltip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many neighbours share a
      // type, so a swap would still compile and bind the wrong view to a field.
      return new FragmentCreditCardBinding((ConstraintLayout) rootView, appBarLayout, bPayNow,
          btClose, clCreditCard, clPriceDetails, elBillingPeriod, etCVV, etCardName, etCardNumber,
          etExpiryMonth, etExpiryYear, iv1, iv2, iv3, llPrices, separator, shimmerPolicy, swRenewal,
          titleToolbar, tlCVV, tlCardName, tlCardNumber, tlExpiryMonth, tlExpiryYear, tooltipCvv,
          tvBillingPeriod, tvNextBilling, tvPriceDetail, tvSlash, tvTermsAndPrivacy, vTooltip);
    }
    // Reached only by a break, with id holding the id whose lookup returned null; the message
    // names it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
