/*
 * Gives typed access to a layout whose root is a CoordinatorLayout: a continue button, a payment
 * list, three texts, an app bar, two ConstraintLayout blocks and a swipe-refresh wrapper. bind
 * resolves the nine children in a fixed order and builds the instance only when every one is
 * present. The first absent ID ends the search with a NullPointerException that carries its
 * resource name. getRoot returns the root that bind cast, so the whole binding assumes a
 * CoordinatorLayout at the top.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_payment.xml: callers: com/eldarel/catalog/ui/checkout/payment/PaymentFragment.kt; caller layouts: fragment_payment.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so callers of getRoot get the coordinator API without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bContinue;

  /**
   * Two separate ConstraintLayout children are bound, this one and paymentContainer; each is
   * checked on its own, and neither can be the root itself, since findChildViewById skips the
   * root.
   */
  @NonNull
  public final ConstraintLayout lytWarningMixPayment;

  @NonNull
  public final AppBarLayout mixedPaymentLayout;

  @NonNull
  public final ConstraintLayout paymentContainer;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView remainingPaymentLabel;

  @NonNull
  public final TextView remainingPaymentText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bContinue,
      @NonNull ConstraintLayout lytWarningMixPayment,
      @NonNull AppBarLayout mixedPaymentLayout,
      @NonNull ConstraintLayout paymentContainer,
      @NonNull RecyclerView paymentList,
      @NonNull TextView priceText,
      @NonNull TextView remainingPaymentLabel,
      @NonNull TextView remainingPaymentText,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bContinue = bContinue;
    this.lytWarningMixPayment = lytWarningMixPayment;
    this.mixedPaymentLayout = mixedPaymentLayout;
    this.paymentContainer = paymentContainer;
    this.paymentList = paymentList;
    this.priceText = priceText;
    this.remainingPaymentLabel = remainingPaymentLabel;
    this.remainingPaymentText = remainingPaymentText;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout; a ConstraintLayout root would fail the cast only after
   * all nine lookups succeed.
   */
  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom in this order, so the exception reports only the earliest
      // missing ID in this sequence, not every missing one.
      id = R.id.bContinue;
      MaterialButton bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.lytWarningMixPayment;
      ConstraintLayout lytWarningMixPayment = ViewBindings.findChildViewById(rootView, id);
      if (lytWarningMixPayment == null) {
        break missingId;
      }

      id = R.id.mixedPaymentLayout;
      AppBarLayout mixedPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mixedPaymentLayout == null) {
        break missingId;
      }

      id = R.id.paymentContainer;
      ConstraintLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.paymentList;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.remainingPaymentLabel;
      TextView remainingPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingPaymentLabel == null) {
        break missingId;
      }

      id = R.id.remainingPaymentText;
      TextView remainingPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (remainingPaymentText == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the two ConstraintLayout and
      // three TextView parameters share types, so a swap among them would still compile.
      return new FragmentPaymentBinding((CoordinatorLayout) rootView, bContinue, lytWarningMixPayment, mixedPaymentLayout, paymentContainer, paymentList, priceText, remainingPaymentLabel, remainingPaymentText, swipeRefresh);
    }
    // Example: with priceText missing, id is R.id.priceText and the message is the fixed prefix
    // followed by the package-qualified name ending in :id/priceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
