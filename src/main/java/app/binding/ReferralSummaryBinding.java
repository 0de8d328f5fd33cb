/*
 * Binds a referral summary layout whose root is a ShimmerLayout and exposes that root as slSummary
 * along with three NumberedText counters. bind first requires a histories container, then treats
 * the root itself as the shimmer view, then checks the three counters in order. Any missing child
 * makes it throw, naming that id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.NumberedText;

import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferralSummaryBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  /**
   * The same object as rootView, because bind passes the casted root for both.
   */
  @NonNull
  public final ShimmerLayout slSummary;

  @NonNull
  public final NumberedText ntPending;

  @NonNull
  public final NumberedText ntPurchase;

  @NonNull
  public final NumberedText ntRegistered;

  private ReferralSummaryBinding(@NonNull ShimmerLayout rootView,
      @NonNull ConstraintLayout llReferralHistories, @NonNull ShimmerLayout slSummary,
      @NonNull NumberedText ntPending, @NonNull NumberedText ntPurchase,
      @NonNull NumberedText ntRegistered) {
    this.rootView = rootView;
    this.slSummary = slSummary;
    this.ntPending = ntPending;
    this.ntPurchase = ntPurchase;
    this.ntRegistered = ntRegistered;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralSummaryBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The histories container is checked first, so a layout without it fails before the root is
      // cast or any counter is searched.
      id = R.id.llReferralHistories;
      ConstraintLayout llReferralHistories = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.llReferralHistories);
      if (llReferralHistories != null) {
        // Cast without a lookup and without updating id. A root that is not a ShimmerLayout throws
        // a ClassCastException here, but only after llReferralHistories was found.
        ShimmerLayout slSummary = (ShimmerLayout) view;
        id = R.id.ntPending;
        NumberedText ntPending = (NumberedText) ViewBindings.findChildViewById(view, R.id.ntPending);
        if (ntPending != null) {
          id = R.id.ntPurchase;
          NumberedText ntPurchase = (NumberedText) ViewBindings.findChildViewById(view, R.id.ntPurchase);
          if (ntPurchase != null) {
            id = R.id.ntRegistered;
            NumberedText ntRegistered = (NumberedText) ViewBindings.findChildViewById(view, R.id.ntRegistered);
            if (ntRegistered != null) {
              // view is cast to ShimmerLayout again, giving the same object held in slSummary, and
              // both go to the constructor.
              return new ReferralSummaryBinding((ShimmerLayout) view, llReferralHistories, slSummary,
                  ntPending, ntPurchase, ntRegistered);
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // For example, if ntPending is found but ntPurchase is not, id is R.id.ntPurchase and
    // ntRegistered is never searched.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
