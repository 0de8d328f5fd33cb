/*
 * Collects the views of the transaction detail screen: title, date, status, location, phone and
 * contact rows, several buttons, a WebView for instructions, a stepped status view, and two nested
 * layout bindings. bind walks twenty-eight child ids in order. For two of them it hands the found
 * sub-view to LayoutVendorInfoBinding.bind and InfoTextBinding.bind and stores the returned
 * objects instead of raw views. The instance is created only when every lookup succeeds, and
 * getRoot returns the root given to bind, cast to ConstraintLayout.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.InfoTextBinding;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.SteppedView;
import com.eldarel.wallet.common.widget.TitleTextView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_transaction_detail.xml: callers: com/eldarel/wallet/ui/home/detail/transactions/detail/trx/TransactionDetailFragment.kt; caller layouts: fragment_transaction_detail.
 */
public final class FragmentTransactionDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it unchanged, and it is never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  /**
   * feeView is a LinearLayout container; bind checks only that it exists, not what it contains.
   */
  @NonNull
  public final LinearLayout feeView;

  @NonNull
  public final LinearLayout itemInfoLayout;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final TitleTextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TitleTextView tvReason;

  @NonNull
  public final TitleTextView tvTransactionNumber;

  @NonNull
  public final TitleTextView tvTransactionType;

  /**
   * Holds the object returned by LayoutVendorInfoBinding.bind for the sub-view with id
   * vendorBinding, not the view itself.
   */
  @NonNull
  public final LayoutVendorInfoBinding vendorBinding;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final ConstraintLayout clContact;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final MaterialButton copyButton;

  /**
   * instructionWebView must exist in the layout, because bind has no optional path for it.
   */
  @NonNull
  public final WebView instructionWebView;

  @NonNull
  public final LinearLayout llInstruction;

  @NonNull
  public final ConstraintLayout lytBottom;

  @NonNull
  public final SteppedView svStatus;

  @NonNull
  public final TitleTextView tvPaymentMethod;

  @NonNull
  public final TitleTextView tvShippingMethod;

  /**
   * Same pattern as vendorBinding: holds the result of InfoTextBinding.bind applied to the
   * sub-view with id viewInfoText.
   */
  @NonNull
  public final InfoTextBinding viewInfoText;

  /**
   * Takes twenty-nine parameters, the root first, in the same order bind looks the views up; only
   * bind calls this.
   */
  private FragmentTransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText,
      @NonNull LinearLayout feeView,
      @NonNull LinearLayout itemInfoLayout,
      @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llTime,
      @NonNull TextView locationText,
      @NonNull TextView phoneText,
      @NonNull MaterialButton refreshButton,
      @NonNull TitleTextView statusText,
      @NonNull TextView titleText,
      @NonNull TitleTextView tvReason,
      @NonNull TitleTextView tvTransactionNumber,
      @NonNull TitleTextView tvTransactionType,
      @NonNull LayoutVendorInfoBinding vendorBinding,
      @NonNull MaterialButton actionButton,
      @NonNull MaterialButton callButton,
      @NonNull ConstraintLayout clContact,
      @NonNull TextView contactText,
      @NonNull MaterialButton copyButton,
      @NonNull WebView instructionWebView,
      @NonNull LinearLayout llInstruction,
      @NonNull ConstraintLayout lytBottom,
      @NonNull SteppedView svStatus,
      @NonNull TitleTextView tvPaymentMethod,
      @NonNull TitleTextView tvShippingMethod,
      @NonNull InfoTextBinding viewInfoText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.feeView = feeView;
    this.itemInfoLayout = itemInfoLayout;
    this.llLocation = llLocation;
    this.llPhone = llPhone;
    this.llStatus = llStatus;
    this.llTime = llTime;
    this.locationText = locationText;
    this.phoneText = phoneText;
    this.refreshButton = refreshButton;
    this.statusText = statusText;
    this.titleText = titleText;
    this.tvReason = tvReason;
    this.tvTransactionNumber = tvTransactionNumber;
    this.tvTransactionType = tvTransactionType;
    this.vendorBinding = vendorBinding;
    this.actionButton = actionButton;
    this.callButton = callButton;
    this.clContact = clContact;
    this.contactText = contactText;
    this.copyButton = copyButton;
    this.instructionWebView = instructionWebView;
    this.llInstruction = llInstruction;
    this.lytBottom = lytBottom;
    this.svStatus = svStatus;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvShippingMethod = tvShippingMethod;
    this.viewInfoText = viewInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionDetailBinding bind(@NonNull View rootView) {
    // Tracks the id under test; it is the only state carried from a failed lookup to the
    // exception.
    int id;
    missingId: {
      // Lookups begin with dateText, and this order decides which id the exception names when
      // several are absent. For example, with both dateText and viewInfoText missing, the message
      // names dateText.
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.feeView;
      LinearLayout feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = R.id.itemInfoLayout;
      LinearLayout itemInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoLayout == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.statusText;
      // Several rows (statusText, tvReason, tvTransactionNumber and others) are TitleTextView. A
      // view with the right id but another class makes this assignment throw ClassCastException,
      // not the missing-id NullPointerException.
      TitleTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TitleTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvTransactionNumber;
      TitleTextView tvTransactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionNumber == null) {
        break missingId;
      }

      id = R.id.tvTransactionType;
      TitleTextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      // For an included layout the lookup first takes a plain View, so only presence is checked
      // here and the typed work is left to the nested bind.
      id = R.id.vendorBinding;
      View vendorBindingView = ViewBindings.findChildViewById(rootView, id);
      if (vendorBindingView == null) {
        break missingId;
      }
      // Runs in the middle of the lookup chain. If LayoutVendorInfoBinding.bind throws, that
      // exception leaves this method directly and the views after it are never checked.
      LayoutVendorInfoBinding vendorBinding = LayoutVendorInfoBinding.bind(vendorBindingView);

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.callButton;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.clContact;
      ConstraintLayout clContact = ViewBindings.findChildViewById(rootView, id);
      if (clContact == null) {
        break missingId;
      }

      id = R.id.contactText;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.copyButton;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.instructionWebView;
      // The WebView is only located; this binding loads no content and changes no settings on it.
      WebView instructionWebView = ViewBindings.findChildViewById(rootView, id);
      if (instructionWebView == null) {
        break missingId;
      }

      id = R.id.llInstruction;
      LinearLayout llInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llInstruction == null) {
        break missingId;
      }

      // Containers and their contents are all looked up against rootView, so a view inside
      // lytBottom is found the same way as a direct child.
      id = R.id.lytBottom;
      ConstraintLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.svStatus;
      SteppedView svStatus = ViewBindings.findChildViewById(rootView, id);
      if (svStatus == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TitleTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvShippingMethod;
      TitleTextView tvShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingMethod == null) {
        break missingId;
      }

      // Last lookup in the chain, so a failure here means all twenty-seven earlier views were
      // present.
      id = R.id.viewInfoText;
      View viewInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoTextView == null) {
        break missingId;
      }
      // InfoTextBinding.bind runs on the included view found above before the outer instance
      // exists, so the constructor receives both nested bindings ready.
      InfoTextBinding viewInfoText = InfoTextBinding.bind(viewInfoTextView);

      // Twenty-nine arguments are passed by position. Many share types (LinearLayout,
      // TitleTextView, MaterialButton), so this order must track the constructor exactly or views
      // land in the wrong fields without any compile error.
      return new FragmentTransactionDetailBinding((ConstraintLayout) rootView, dateText, feeView, itemInfoLayout, llLocation, llPhone, llStatus, llTime, locationText, phoneText, refreshButton, statusText, titleText, tvReason, tvTransactionNumber, tvTransactionType, vendorBinding, actionButton, callButton, clContact, contactText, copyButton, instructionWebView, llInstruction, lytBottom, svStatus, tvPaymentMethod, tvShippingMethod, viewInfoText);
    }
    // Only reached through a break, where id is the first absent view. A failure inside either
    // nested bind does not come here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
