/*
 * Collects typed references to the thirteen child views of the voucher promo detail layout, among
 * them two buttons, two image views, a nested ConstraintLayout and several text views. bind
 * searches below the given root for each id in turn and builds the binding only when every search
 * succeeds. At the first id not found it leaves the labeled block and throws a
 * NullPointerException carrying that id's resource name. The root is cast to ConstraintLayout for
 * the private rootView field that getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_voucher_promo_detail.xml: callers: com/eldarel/catalog/ui/checkout/voucher/VoucherPromoDetailFragment.kt; caller layouts: fragment_voucher_promo_detail.
 */
public final class FragmentVoucherPromoDetailBinding implements ViewBinding {
  /**
   * Only readable through getRoot; it is the view passed to bind, not one of the looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialButton copyCodeButton;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final AppCompatImageView ivVoucher;

  @NonNull
  public final LinearLayout llTerms;

  /**
   * A ConstraintLayout nested inside the root; it is found by id like the others, so it is a
   * separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout lytBottom;

  @NonNull
  public final TextView merchantNameText;

  @NonNull
  public final TextView minTransactionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView tvWarningMinTransaction;

  @NonNull
  public final TextView voucherCodeLabel;

  private FragmentVoucherPromoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton,
      @NonNull AppCompatImageView backButton,
      @NonNull MaterialButton copyCodeButton,
      @NonNull TextView expiryText,
      @NonNull AppCompatImageView ivVoucher,
      @NonNull LinearLayout llTerms,
      @NonNull ConstraintLayout lytBottom,
      @NonNull TextView merchantNameText,
      @NonNull TextView minTransactionText,
      @NonNull TextView nameText,
      @NonNull TextView termsText,
      @NonNull TextView tvWarningMinTransaction,
      @NonNull TextView voucherCodeLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.copyCodeButton = copyCodeButton;
    this.expiryText = expiryText;
    this.ivVoucher = ivVoucher;
    this.llTerms = llTerms;
    this.lytBottom = lytBottom;
    this.merchantNameText = merchantNameText;
    this.minTransactionText = minTransactionText;
    this.nameText = nameText;
    this.termsText = termsText;
    this.tvWarningMinTransaction = tvWarningMinTransaction;
    this.voucherCodeLabel = voucherCodeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherPromoDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step; on a break it is left at the failed one, which
    // the code after the block reads.
    int id;
    missingId: {
      // The checks run in declaration order, so with both copyCodeButton and termsText absent only
      // copyCodeButton is reported, since it is checked third and termsText eleventh.
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.copyCodeButton;
      MaterialButton copyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeButton == null) {
        break missingId;
      }

      id = R.id.expiryText;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.ivVoucher;
      AppCompatImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      id = R.id.llTerms;
      // findChildViewById is generic, so its result is cast to LinearLayout on assignment; a view
      // of another class under this id throws ClassCastException here.
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      ConstraintLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.merchantNameText;
      TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      id = R.id.minTransactionText;
      TextView minTransactionText = ViewBindings.findChildViewById(rootView, id);
      if (minTransactionText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.tvWarningMinTransaction;
      TextView tvWarningMinTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMinTransaction == null) {
        break missingId;
      }

      id = R.id.voucherCodeLabel;
      TextView voucherCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeLabel == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views; the root is cast without
      // a check, so a root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentVoucherPromoDetailBinding((ConstraintLayout) rootView, actionButton, backButton, copyCodeButton, expiryText, ivVoucher, llTerms, lytBottom, merchantNameText, minTransactionText, nameText, termsText, tvWarningMinTransaction, voucherCodeLabel);
    }
    // getResourceName yields a name of the form package:id/entry for the failed id, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
