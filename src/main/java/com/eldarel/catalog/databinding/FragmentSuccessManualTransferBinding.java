/*
 * Ties the manual-transfer success screen to thirteen child views, among them a WebView, a
 * TextInputLayout and a TitleTextView from the project's widget package. bind resolves them one by
 * one beneath the given root, in field order. The private constructor only stores what bind found,
 * so every public field is non-null once an instance exists. A single missing id aborts the whole
 * bind with a NullPointerException naming it. getRoot hands back the root, typed as
 * ConstraintLayout.
 */
package com.eldarel.catalog.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.TitleTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_success_manual_transfer.xml: callers: com/eldarel/catalog/ui/success/ManualTransferFragment.kt; caller layouts: fragment_success_manual_transfer.
 */
public final class FragmentSuccessManualTransferBinding implements ViewBinding {
  /**
   * The same object passed to bind, held privately and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton copyOrderNumberButton;

  @NonNull
  public final MaterialButton orderDetailButton;

  /**
   * Typed as the project's TitleTextView, so the lookup result is cast to that class. A plain
   * TextView under this id would throw ClassCastException in bind.
   */
  @NonNull
  public final TitleTextView orderNumberView;

  @NonNull
  public final TextView paymentTotalText;

  @NonNull
  public final MaterialButton storeCallButton;

  @NonNull
  public final ConstraintLayout storeContactLayout;

  @NonNull
  public final MaterialButton storeShareButton;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final MaterialButton transactionDetailButton;

  /**
   * uniqueCodeLayout is the TextInputLayout container, while uniqueCodeText is found under its own
   * id as a plain TextView. The two fields therefore refer to different views.
   */
  @NonNull
  public final TextInputLayout uniqueCodeLayout;

  @NonNull
  public final TextView uniqueCodeText;

  /**
   * The WebView is only located here; this class never loads content into it or configures it.
   */
  @NonNull
  public final WebView webView;

  private FragmentSuccessManualTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton copyOrderNumberButton,
      @NonNull MaterialButton orderDetailButton,
      @NonNull TitleTextView orderNumberView,
      @NonNull TextView paymentTotalText,
      @NonNull MaterialButton storeCallButton,
      @NonNull ConstraintLayout storeContactLayout,
      @NonNull MaterialButton storeShareButton,
      @NonNull TextView subtotalText,
      @NonNull TextView totalText,
      @NonNull MaterialButton transactionDetailButton,
      @NonNull TextInputLayout uniqueCodeLayout,
      @NonNull TextView uniqueCodeText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.copyOrderNumberButton = copyOrderNumberButton;
    this.orderDetailButton = orderDetailButton;
    this.orderNumberView = orderNumberView;
    this.paymentTotalText = paymentTotalText;
    this.storeCallButton = storeCallButton;
    this.storeContactLayout = storeContactLayout;
    this.storeShareButton = storeShareButton;
    this.subtotalText = subtotalText;
    this.totalText = totalText;
    this.transactionDetailButton = transactionDetailButton;
    this.uniqueCodeLayout = uniqueCodeLayout;
    this.uniqueCodeText = uniqueCodeText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Call this with the root inflated from this screen's layout. The thirteen lookups are plain id
   * searches, so a layout variant that drops any of these ids, for example storeContactLayout,
   * makes bind throw rather than leave that field null.
   */
  @NonNull
  public static FragmentSuccessManualTransferBinding bind(@NonNull View rootView) {
    // Holds whichever id was tried last, which is the failed one when control leaves the block by
    // a break.
    int id;
    missingId: {
      id = R.id.copyOrderNumberButton;
      MaterialButton copyOrderNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (copyOrderNumberButton == null) {
        break missingId;
      }

      id = R.id.orderDetailButton;
      MaterialButton orderDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailButton == null) {
        break missingId;
      }

      id = R.id.orderNumberView;
      TitleTextView orderNumberView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberView == null) {
        break missingId;
      }

      id = R.id.paymentTotalText;
      TextView paymentTotalText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotalText == null) {
        break missingId;
      }

      id = R.id.storeCallButton;
      MaterialButton storeCallButton = ViewBindings.findChildViewById(rootView, id);
      if (storeCallButton == null) {
        break missingId;
      }

      id = R.id.storeContactLayout;
      ConstraintLayout storeContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeContactLayout == null) {
        break missingId;
      }

      id = R.id.storeShareButton;
      MaterialButton storeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (storeShareButton == null) {
        break missingId;
      }

      id = R.id.subtotalText;
      TextView subtotalText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.transactionDetailButton;
      MaterialButton transactionDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailButton == null) {
        break missingId;
      }

      id = R.id.uniqueCodeLayout;
      TextInputLayout uniqueCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniqueCodeLayout == null) {
        break missingId;
      }

      id = R.id.uniqueCodeText;
      TextView uniqueCodeText = ViewBindings.findChildViewById(rootView, id);
      if (uniqueCodeText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all thirteen null checks pass. The ConstraintLayout cast is the final
      // requirement and throws ClassCastException for any other root type.
      return new FragmentSuccessManualTransferBinding((ConstraintLayout) rootView, copyOrderNumberButton, orderDetailButton, orderNumberView, paymentTotalText, storeCallButton, storeContactLayout, storeShareButton, subtotalText, totalText, transactionDetailButton, uniqueCodeLayout, uniqueCodeText, webView);
    }
    // Example: if uniqueCodeText is absent, the twelfth lookup breaks out with id equal to
    // R.id.uniqueCodeText. The message ends with that id's full resource name, and webView is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
