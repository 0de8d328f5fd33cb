/*
 * Binds the external-fee payment screen. inflate builds the fragment_external_fee layout and hands
 * its root to bind, which finds thirty child views by id. It returns an object exposing the pay
 * button, the Stripe card input, the email field, the amount and fee labels, the progress
 * indicators and the view groups as typed fields. Lookups run in a fixed order and stop at the
 * first absent view, which is reported by resource name in a NullPointerException. Every field is
 * final and set once, and the root stays private behind getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardInputWidget;
import com.eldarel.tsumoro.catalog.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ExternalFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bPay;

  @NonNull
  public final CardInputWidget ccStripe;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so a
   * whole section can be shown or hidden through this one field.
   */
  @NonNull
  public final Group gStripe;

  @NonNull
  public final Group groupMixPay;

  @NonNull
  public final AppCompatImageView ivPaymentMethod;

  @NonNull
  public final TextView lbConvenienceFee;

  @NonNull
  public final LinearLayout llInputEmail;

  /**
   * ContentLoadingProgressBar's show and hide calls apply a minimum delay and a minimum display
   * time, whereas setVisibility takes effect at once.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ShimmerLayout shimmerPolicy;

  @NonNull
  public final TextInputLayout tlEmail;

  @NonNull
  public final TextView tvConvenienceFee;

  @NonNull
  public final TextView tvFirstPay;

  @NonNull
  public final TextView tvLabelFirstPay;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvRemainingPayment;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final AppCompatTextView tvTermsAndPrivacy;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalBill;

  /**
   * Parameters follow bind's lookup order after the root. Because the constructor is private, no
   * instance can exist with a field left unset.
   */
  private ExternalFeeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton bPay,
      @NonNull CardInputWidget ccStripe, @NonNull ConstraintLayout clPayment,
      @NonNull TextInputEditText edEmail, @NonNull Group gStripe, @NonNull Group groupMixPay,
      @NonNull View header, @NonNull ImageView icPending,
      @NonNull AppCompatImageView ivPaymentMethod, @NonNull TextView lbConvenienceFee,
      @NonNull TextView lbTotalBill, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llInputEmail, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ShimmerLayout shimmerPolicy, @NonNull TextInputLayout tlEmail,
      @NonNull TextView tvConvenienceFee, @NonNull TextView tvFirstPay,
      @NonNull TextView tvLabelCreditCard, @NonNull TextView tvLabelFirstPay,
      @NonNull TextView tvLabelRemainingPayment, @NonNull TextView tvLabelTotalmount,
      @NonNull TextView tvPaymentMethod, @NonNull AppCompatTextView tvPending,
      @NonNull TextView tvRemainingPayment, @NonNull TextView tvSeeDetail,
      @NonNull AppCompatTextView tvTermsAndPrivacy, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalBill) {
    this.rootView = rootView;
    this.bPay = bPay;
    this.ccStripe = ccStripe;
    this.gStripe = gStripe;
    this.groupMixPay = groupMixPay;
    this.ivPaymentMethod = ivPaymentMethod;
    this.lbConvenienceFee = lbConvenienceFee;
    this.llInputEmail = llInputEmail;
    this.progressBar = progressBar;
    this.shimmerPolicy = shimmerPolicy;
    this.tlEmail = tlEmail;
    this.tvConvenienceFee = tvConvenienceFee;
    this.tvFirstPay = tvFirstPay;
    this.tvLabelFirstPay = tvLabelFirstPay;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvRemainingPayment = tvRemainingPayment;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalBill = tvTotalBill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent with attachToParent false, so the root gets layout params generated
   * from parent without being attached. It then attaches the root by hand only when asked, so it
   * is never added twice.
   */
  @NonNull
  public static ExternalFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_external_fee, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the newly inflated root whether or not it was attached, so the child ids are
    // checked the same way in both cases.
    return bind(root);
  }

  /**
   * Looks up thirty ids in the order shown, and the first one missing decides the exception. For
   * example, if both edEmail and tvPending are absent, the message names edEmail because its
   * lookup comes first. The lookups search the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static ExternalFeeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block. The only way to leave it normally is
    // the return at its end.
    missingId: {
      id = R.id.bPay;
      MaterialButton bPay = ViewBindings.findChildViewById(rootView, id);
      if (bPay == null) {
        break missingId;
      }

      id = R.id.ccStripe;
      CardInputWidget ccStripe = ViewBindings.findChildViewById(rootView, id);
      if (ccStripe == null) {
        break missingId;
      }

      id = R.id.clPayment;
      ConstraintLayout clPayment = ViewBindings.findChildViewById(rootView, id);
      if (clPayment == null) {
        break missingId;
      }

      id = R.id.edEmail;
      TextInputEditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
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

      // The header id comes from the Stripe payments module's R class, and the line1 id comes from
      // the base Stripe package's R class, not the app's R. The layout must carry those ids for
      // bind to get past these checks.
      id = com.stripe.android.payments.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icPending;
      ImageView icPending = ViewBindings.findChildViewById(rootView, id);
      if (icPending == null) {
        break missingId;
      }

      id = R.id.ivPaymentMethod;
      AppCompatImageView ivPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = R.id.lbConvenienceFee;
      TextView lbConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (lbConvenienceFee == null) {
        break missingId;
      }

      id = R.id.lbTotalBill;
      TextView lbTotalBill = ViewBindings.findChildViewById(rootView, id);
      if (lbTotalBill == null) {
        break missingId;
      }

      id = com.stripe.android.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llInputEmail;
      LinearLayout llInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (llInputEmail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmerPolicy;
      ShimmerLayout shimmerPolicy = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPolicy == null) {
        break missingId;
      }

      id = R.id.tlEmail;
      TextInputLayout tlEmail = ViewBindings.findChildViewById(rootView, id);
      if (tlEmail == null) {
        break missingId;
      }

      id = R.id.tvConvenienceFee;
      TextView tvConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvConvenienceFee == null) {
        break missingId;
      }

      id = R.id.tvFirstPay;
      TextView tvFirstPay = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPay == null) {
        break missingId;
      }

      id = R.id.tvLabelCreditCard;
      TextView tvLabelCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCreditCard == null) {
        break missingId;
      }

      id = R.id.tvLabelFirstPay;
      TextView tvLabelFirstPay = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFirstPay == null) {
        break missingId;
      }

      id = R.id.tvLabelRemainingPayment;
      TextView tvLabelRemainingPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRemainingPayment == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalmount;
      TextView tvLabelTotalmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPending;
      AppCompatTextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tvRemainingPayment;
      TextView tvRemainingPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingPayment == null) {
        break missingId;
      }

      id = R.id.tvSeeDetail;
      TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      AppCompatTextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalBill;
      TextView tvTotalBill = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBill == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Most of them are TextView, so a
      // swapped pair would compile yet bind fields to the wrong views. The cast requires a
      // ConstraintLayout root and throws ClassCastException otherwise.
      return new ExternalFeeBinding((ConstraintLayout) rootView, bPay, ccStripe, clPayment, edEmail,
          gStripe, groupMixPay, header, icPending, ivPaymentMethod, lbConvenienceFee, lbTotalBill,
          line1, line2, llInputEmail, progressBar, shimmerPolicy, tlEmail, tvConvenienceFee,
          tvFirstPay, tvLabelCreditCard, tvLabelFirstPay, tvLabelRemainingPayment, tvLabelTotalmount,
          tvPaymentMethod, tvPending, tvRemainingPayment, tvSeeDetail, tvTermsAndPrivacy,
          tvTotalAmount, tvTotalBill);
    }
    // Reached only after a break, with id holding the failed lookup. getResourceName yields the
    // package:id/entry name, and it throws Resources.NotFoundException itself if the id is unknown
    // to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
