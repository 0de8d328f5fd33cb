/*
 * Collects the checkout screen's views, from address and recipient fields through shipping,
 * voucher and fee rows, into typed final fields for a caller to read and update. bind walks the
 * required ids in a fixed order beneath an already inflated root. The first lookup that returns
 * null ends the walk and raises an exception naming that id, and only when every lookup succeeds
 * does the private constructor store the views. getRoot hands back the same root, so this object
 * and the hierarchy share one lifetime, and the binding keeps no other state.
 */
package com.eldarel.catalog.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.TimerExpandableLayout;
import com.eldarel.wallet.common.widget.VoucherSelectorView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_checkout.xml: callers: com/eldarel/catalog/ui/checkout/CheckoutFragment.kt; caller layouts: fragment_checkout.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the incoming root to ConstraintLayout, so a
   * differently typed root fails with ClassCastException only after all child lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and were each checked for null in bind before the constructor ran,
   * so any of them can be used directly.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final MaterialButton bChangeAddress;

  @NonNull
  public final MaterialButton bChangeShipping;

  @NonNull
  public final TextView call;

  @NonNull
  public final TextView chat;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView deliveryInfoText;

  @NonNull
  public final TimerExpandableLayout discountBanner;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * The phone and recipient text fields are bound apart from their TextInputLayout wrappers,
   * tilPhoneNumber and tilRecipientName; with the Material library, entered text is read from the
   * edit text while error messages and hints are set on the wrapper.
   */
  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputEditText etRecipientName;

  @NonNull
  public final RelativeLayout feeSeparator;

  /**
   * A ConstraintLayout Group draws nothing of its own; setting its visibility applies that
   * visibility to each view it references, so one call shows or hides the whole set.
   */
  @NonNull
  public final Group gPriceDiscount;

  /**
   * Same Group behavior as gPriceDiscount; when the Group's visibility is applied again it
   * overrides visibility set directly on a referenced view.
   */
  @NonNull
  public final Group gShippingInfo;

  @NonNull
  public final AppCompatImageView infoCloseButton;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final LinearLayout llChangeAddress;

  @NonNull
  public final LinearLayout llCustomFields;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llFees;

  @NonNull
  public final LinearLayout llShippingError;

  @NonNull
  public final LinearLayout llShippingMethod;

  @NonNull
  public final ConstraintLayout lytFixedAddressInfo;

  @NonNull
  public final ConstraintLayout lytTotalFee;

  /**
   * pbVouchers and shippingProgress are separate ProgressBars, so loading state for vouchers and
   * for shipping can be shown independently.
   */
  @NonNull
  public final ProgressBar pbVouchers;

  /**
   * Found beneath the root like any other child rather than being the root, so getRoot still
   * returns the ConstraintLayout even though this view handles pull-to-refresh.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView shippingErrorText;

  @NonNull
  public final ProgressBar shippingProgress;

  @NonNull
  public final VoucherSelectorView svVoucher;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextInputLayout tilRecipientName;

  @NonNull
  public final TextView totalFeeText;

  @NonNull
  public final TextView totalItemLabelText;

  @NonNull
  public final TextView tvAddressError;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvRecipient;

  @NonNull
  public final TextView tvShippingMethod;

  /**
   * Private so that bind is the only source of instances; it performs no checks and assumes each
   * of the thirty-eight child views and the root are non-null, which bind guarantees.
   */
  private FragmentCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressText,
      @NonNull MaterialButton bChangeAddress,
      @NonNull MaterialButton bChangeShipping,
      @NonNull TextView call,
      @NonNull TextView chat,
      @NonNull MaterialButton continueButton,
      @NonNull TextView deliveryInfoText,
      @NonNull TimerExpandableLayout discountBanner,
      @NonNull TextView discountText,
      @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText etPhoneNumber,
      @NonNull TextInputEditText etRecipientName,
      @NonNull RelativeLayout feeSeparator,
      @NonNull Group gPriceDiscount,
      @NonNull Group gShippingInfo,
      @NonNull AppCompatImageView infoCloseButton,
      @NonNull RecyclerView itemsRecycler,
      @NonNull LinearLayout llChangeAddress,
      @NonNull LinearLayout llCustomFields,
      @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llFees,
      @NonNull LinearLayout llShippingError,
      @NonNull LinearLayout llShippingMethod,
      @NonNull ConstraintLayout lytFixedAddressInfo,
      @NonNull ConstraintLayout lytTotalFee,
      @NonNull ProgressBar pbVouchers,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView shippingErrorText,
      @NonNull ProgressBar shippingProgress,
      @NonNull VoucherSelectorView svVoucher,
      @NonNull TextInputLayout tilPhoneNumber,
      @NonNull TextInputLayout tilRecipientName,
      @NonNull TextView totalFeeText,
      @NonNull TextView totalItemLabelText,
      @NonNull TextView tvAddressError,
      @NonNull TextView tvAddressType,
      @NonNull TextView tvRecipient,
      @NonNull TextView tvShippingMethod) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.bChangeAddress = bChangeAddress;
    this.bChangeShipping = bChangeShipping;
    this.call = call;
    this.chat = chat;
    this.continueButton = continueButton;
    this.deliveryInfoText = deliveryInfoText;
    this.discountBanner = discountBanner;
    this.discountText = discountText;
    this.emailInput = emailInput;
    this.etPhoneNumber = etPhoneNumber;
    this.etRecipientName = etRecipientName;
    this.feeSeparator = feeSeparator;
    this.gPriceDiscount = gPriceDiscount;
    this.gShippingInfo = gShippingInfo;
    this.infoCloseButton = infoCloseButton;
    this.itemsRecycler = itemsRecycler;
    this.llChangeAddress = llChangeAddress;
    this.llCustomFields = llCustomFields;
    this.llEmail = llEmail;
    this.llFees = llFees;
    this.llShippingError = llShippingError;
    this.llShippingMethod = llShippingMethod;
    this.lytFixedAddressInfo = lytFixedAddressInfo;
    this.lytTotalFee = lytTotalFee;
    this.pbVouchers = pbVouchers;
    this.refreshLayout = refreshLayout;
    this.shippingErrorText = shippingErrorText;
    this.shippingProgress = shippingProgress;
    this.svVoucher = svVoucher;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilRecipientName = tilRecipientName;
    this.totalFeeText = totalFeeText;
    this.totalItemLabelText = totalItemLabelText;
    this.tvAddressError = tvAddressError;
    this.tvAddressType = tvAddressType;
    this.tvRecipient = tvRecipient;
    this.tvShippingMethod = tvShippingMethod;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout result, the same object passed to
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view inflated from the matching layout and does no inflation itself. Each id is
   * assigned to the shared id variable just before its lookup, so after a failed lookup the
   * variable holds exactly the id that was not found.
   */
  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its last assignment is still readable on the error path
    // below.
    int id;
    // A break from this labeled block jumps past the return, so the code after the block runs only
    // when some required view is missing.
    missingId: {
      // Lookups run in the listed order and stop at the first miss: if both addressText and
      // tvShippingMethod were absent, only addressText would be named in the exception.
      id = R.id.addressText;
      // findChildViewById returns a generic type, so a view with this id but an incompatible class
      // fails here with ClassCastException rather than taking the missing-view path.
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.bChangeAddress;
      MaterialButton bChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (bChangeAddress == null) {
        break missingId;
      }

      id = R.id.bChangeShipping;
      MaterialButton bChangeShipping = ViewBindings.findChildViewById(rootView, id);
      if (bChangeShipping == null) {
        break missingId;
      }

      id = R.id.call;
      TextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.deliveryInfoText;
      TextView deliveryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoText == null) {
        break missingId;
      }

      id = R.id.discountBanner;
      TimerExpandableLayout discountBanner = ViewBindings.findChildViewById(rootView, id);
      if (discountBanner == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etRecipientName;
      TextInputEditText etRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (etRecipientName == null) {
        break missingId;
      }

      id = R.id.feeSeparator;
      RelativeLayout feeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (feeSeparator == null) {
        break missingId;
      }

      id = R.id.gPriceDiscount;
      // Group extends View, so it is looked up like any widget, and a layout without this Group
      // fails bind just as a missing visible view would.
      Group gPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (gPriceDiscount == null) {
        break missingId;
      }

      id = R.id.gShippingInfo;
      Group gShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (gShippingInfo == null) {
        break missingId;
      }

      id = R.id.infoCloseButton;
      AppCompatImageView infoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (infoCloseButton == null) {
        break missingId;
      }

      id = R.id.itemsRecycler;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.llChangeAddress;
      LinearLayout llChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (llChangeAddress == null) {
        break missingId;
      }

      id = R.id.llCustomFields;
      LinearLayout llCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (llCustomFields == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llFees;
      LinearLayout llFees = ViewBindings.findChildViewById(rootView, id);
      if (llFees == null) {
        break missingId;
      }

      id = R.id.llShippingError;
      LinearLayout llShippingError = ViewBindings.findChildViewById(rootView, id);
      if (llShippingError == null) {
        break missingId;
      }

      id = R.id.llShippingMethod;
      LinearLayout llShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (llShippingMethod == null) {
        break missingId;
      }

      id = R.id.lytFixedAddressInfo;
      ConstraintLayout lytFixedAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytFixedAddressInfo == null) {
        break missingId;
      }

      id = R.id.lytTotalFee;
      ConstraintLayout lytTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (lytTotalFee == null) {
        break missingId;
      }

      id = R.id.pbVouchers;
      ProgressBar pbVouchers = ViewBindings.findChildViewById(rootView, id);
      if (pbVouchers == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // A missing refresh layout stops bind here, before shippingErrorText and the later ids are
      // tried.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shippingErrorText;
      TextView shippingErrorText = ViewBindings.findChildViewById(rootView, id);
      if (shippingErrorText == null) {
        break missingId;
      }

      id = R.id.shippingProgress;
      ProgressBar shippingProgress = ViewBindings.findChildViewById(rootView, id);
      if (shippingProgress == null) {
        break missingId;
      }

      id = R.id.svVoucher;
      // Custom widgets such as this one are looked up the same way; if the class in the layout
      // differs from VoucherSelectorView, the assignment throws instead of returning null.
      VoucherSelectorView svVoucher = ViewBindings.findChildViewById(rootView, id);
      if (svVoucher == null) {
        break missingId;
      }

      id = R.id.tilPhoneNumber;
      TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tilRecipientName;
      TextInputLayout tilRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tilRecipientName == null) {
        break missingId;
      }

      id = R.id.totalFeeText;
      TextView totalFeeText = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeText == null) {
        break missingId;
      }

      id = R.id.totalItemLabelText;
      TextView totalItemLabelText = ViewBindings.findChildViewById(rootView, id);
      if (totalItemLabelText == null) {
        break missingId;
      }

      id = R.id.tvAddressError;
      TextView tvAddressError = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressError == null) {
        break missingId;
      }

      id = R.id.tvAddressType;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tvRecipient;
      TextView tvRecipient = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipient == null) {
        break missingId;
      }

      id = R.id.tvShippingMethod;
      TextView tvShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingMethod == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. Arguments are passed in the constructor's
      // parameter order, and several share a type, such as the many TextViews, so swapping two
      // would compile yet bind the wrong views.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, addressText, bChangeAddress, bChangeShipping, call, chat, continueButton, deliveryInfoText, discountBanner, discountText, emailInput, etPhoneNumber, etRecipientName, feeSeparator, gPriceDiscount, gShippingInfo, infoCloseButton, itemsRecycler, llChangeAddress, llCustomFields, llEmail, llFees, llShippingError, llShippingMethod, lytFixedAddressInfo, lytTotalFee, pbVouchers, refreshLayout, shippingErrorText, shippingProgress, svVoucher, tilPhoneNumber, tilRecipientName, totalFeeText, totalItemLabelText, tvAddressError, tvAddressType, tvRecipient, tvShippingMethod);
    }
    // getResourceName resolves the numeric id to its full name in package:type/entry form, so the
    // message names the view, for example with an entry of emailInput when that view is missing;
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind without building an instance, so a caller never holds a checkout
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
