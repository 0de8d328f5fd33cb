/*
 * Binds a payment result screen made of an app bar with a toolbar and title, a close button,
 * success and failure layouts, call, chat and cashier buttons, and text views for store, address,
 * amount, date, approval code and transaction number. bind searches the root for sixteen ids in
 * the order written and throws a NullPointerException naming the first one missing; otherwise it
 * constructs the binding. Only the close button, both result layouts and the six detail texts
 * become public fields. The app bar, toolbar, title, image and three action buttons must exist but
 * are not exposed, and every field is final and set once.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * failedLayout and successLayout are both required, so the layout must contain both result
   * variants at once; this class does not choose between them.
   */
  @NonNull
  public final LinearLayout failedLayout;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView approvalCodeText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView storeText;

  @NonNull
  public final AppCompatTextView transactionNumberText;

  /**
   * The constructor receives all sixteen views but stores nine of them. appBarLayout, btnCall,
   * btnChat, btnUseCashier, imageView2, titleToolbar and toolbar are discarded after bind confirms
   * they exist.
   */
  private PaymentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView closeButton,
      @NonNull MaterialButton btnCall, @NonNull MaterialButton btnChat,
      @NonNull MaterialButton btnUseCashier, @NonNull AppCompatImageView imageView2,
      @NonNull LinearLayout failedLayout, @NonNull LinearLayout successLayout,
      @NonNull AppCompatTextView titleToolbar, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView addressText, @NonNull AppCompatTextView amountText,
      @NonNull AppCompatTextView approvalCodeText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView storeText, @NonNull AppCompatTextView transactionNumberText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.failedLayout = failedLayout;
    this.successLayout = successLayout;
    this.addressText = addressText;
    this.amountText = amountText;
    this.approvalCodeText = approvalCodeText;
    this.dateText = dateText;
    this.storeText = storeText;
    this.transactionNumberText = transactionNumberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentResultBinding bind(@NonNull View view) {
    int id;
    // Lookups run in the order written and stop at the first null. For instance, if layoutSuccess
    // is absent, layoutFailed and everything before it have been found, id holds
    // R.id.layoutSuccess, and none of the eight later ids are searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btClose;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnCall;
      MaterialButton btnCall = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnChat;
      MaterialButton btnChat = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnUseCashier;
      MaterialButton btnUseCashier = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (btnUseCashier == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layoutFailed;
      LinearLayout failedLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      LinearLayout successLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      AppCompatTextView titleToolbar = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView addressText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView amountText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvApprovalCode;
      AppCompatTextView approvalCodeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (approvalCodeText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvStore;
      AppCompatTextView storeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (storeText == null) {
        break missingId;
      }

      id = R.id.tvTransactionNumber;
      AppCompatTextView transactionNumberText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (transactionNumberText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is another
      // type. The argument order must match the constructor's parameter list, because many
      // neighbouring parameters share a type and a swap would still compile.
      return new PaymentResultBinding((ConstraintLayout) view, appBarLayout, closeButton, btnCall,
          btnChat, btnUseCashier, imageView2, failedLayout, successLayout, titleToolbar, toolbar,
          addressText, amountText, approvalCodeText, dateText, storeText, transactionNumberText);
    }
    // The name comes from the id still held after the break, so the message points at the single
    // view that stopped binding.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
