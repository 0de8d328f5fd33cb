/*
 * Holds typed references to the twelve views of a subscription sheet. They are the renew,
 * change-payment and cancel controls, an icon, a price layout, the plan name, billing date and
 * payment texts, two status layouts and a WebView for the description. Only bind is offered, so
 * the caller inflates the sheet and passes its root. bind looks up every id under that root in
 * field order and throws at the first one missing, so a binding either has all twelve views set or
 * is never made. The fields are final, so a new root needs a new bind.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.StatusLayout;
import com.eldarel.wallet.common.widget.SubscriptionStatusLayout;
import com.eldarel.wallet.common.widget.TitleTextView;
import com.eldarel.wallet.common.widget.subscription.LayoutSubscriptionPrice;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/bottom_sheet_subscription.xml: callers: app/subscription2/BottomSheetBinder.kt, app/subscription2/SubscriptionDetailFragment.kt; caller layouts: bottom_sheet_subscription.
 */
public final class BottomSheetSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bChangePayment;

  /**
   * btnCancel is a plain TextView, while renew and change payment are MaterialButtons, so cancel
   * code works with TextView methods.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnRenew;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LayoutSubscriptionPrice layoutPrice;

  @NonNull
  public final TextView lbDescription;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SubscriptionStatusLayout subscriptionStatus;

  @NonNull
  public final TitleTextView tvBillingDate;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final WebView wvDescription;

  /**
   * tvPayment comes last in the fields, the constructor and the lookups alike. It is therefore
   * checked last and reported missing only if every other view was found.
   */
  @NonNull
  public final TitleTextView tvPayment;

  private BottomSheetSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bChangePayment,
      @NonNull TextView btnCancel,
      @NonNull MaterialButton btnRenew,
      @NonNull AppCompatImageView ivIcon,
      @NonNull LayoutSubscriptionPrice layoutPrice,
      @NonNull TextView lbDescription,
      @NonNull StatusLayout statusLayout,
      @NonNull SubscriptionStatusLayout subscriptionStatus,
      @NonNull TitleTextView tvBillingDate,
      @NonNull TextView tvPlanName,
      @NonNull WebView wvDescription,
      @NonNull TitleTextView tvPayment) {
    this.rootView = rootView;
    this.bChangePayment = bChangePayment;
    this.btnCancel = btnCancel;
    this.btnRenew = btnRenew;
    this.ivIcon = ivIcon;
    this.layoutPrice = layoutPrice;
    this.lbDescription = lbDescription;
    this.statusLayout = statusLayout;
    this.subscriptionStatus = subscriptionStatus;
    this.tvBillingDate = tvBillingDate;
    this.tvPlanName = tvPlanName;
    this.wvDescription = wvDescription;
    this.tvPayment = tvPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.bChangePayment;
      MaterialButton bChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (bChangePayment == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRenew;
      MaterialButton btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      // findChildViewById is generic, so the cast to a custom type such as LayoutSubscriptionPrice
      // happens at this assignment. A view of another class under this id throws
      // ClassCastException here, not the missing-id error.
      LayoutSubscriptionPrice layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.lbDescription;
      TextView lbDescription = ViewBindings.findChildViewById(rootView, id);
      if (lbDescription == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionStatus;
      SubscriptionStatusLayout subscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatus == null) {
        break missingId;
      }

      id = R.id.tvBillingDate;
      TitleTextView tvBillingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingDate == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.wvDescription;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TitleTextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups succeed. The root must be a
      // ConstraintLayout or the cast throws.
      return new BottomSheetSubscriptionBinding((ConstraintLayout) rootView, bChangePayment, btnCancel, btnRenew, ivIcon, layoutPrice, lbDescription, statusLayout, subscriptionStatus, tvBillingDate, tvPlanName, wvDescription, tvPayment);
    }
    // The id left by the break is turned into its resource name for the message, so the error
    // names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
