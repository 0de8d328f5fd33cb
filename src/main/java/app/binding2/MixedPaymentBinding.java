/*
 * Binds a payment layout rooted at a ConstraintLayout to typed fields. Only bind is offered, so
 * the caller supplies a view that is already inflated. bind looks up thirteen children in a fixed
 * order and breaks out at the first one absent. It builds the binding only after every lookup
 * succeeds, so each public field is non-null. include5, linearLayout10, remainingPaymentLabel and
 * totalItemText must exist but are not stored.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.catalog.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MixedPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ExpandableLayout mixedPaymentLayout;

  /**
   * This field holds the view found under R.id.lytTotal; field names here do not match the layout
   * ids.
   */
  @NonNull
  public final ConstraintLayout paymentContainer;

  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView remainingPaymentText;

  @NonNull
  public final TextView seeDetailsText;

  /**
   * The root and nine of the other fourteen views are kept. The rest only prove that the layout
   * contains them, and constraintLayout3 is the root itself.
   */
  private MixedPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull MaterialButton continueButton,
      @NonNull ExpandableLayout mixedPaymentLayout, @NonNull View include5,
      @NonNull ConstraintLayout linearLayout10, @NonNull ConstraintLayout paymentContainer,
      @NonNull LinearLayout warningLayout, @NonNull RecyclerView paymentList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView remainingPaymentLabel,
      @NonNull TextView priceText, @NonNull TextView remainingPaymentText,
      @NonNull TextView seeDetailsText, @NonNull TextView totalItemText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.mixedPaymentLayout = mixedPaymentLayout;
    this.paymentContainer = paymentContainer;
    this.warningLayout = warningLayout;
    this.paymentList = paymentList;
    this.swipeRefresh = swipeRefresh;
    this.priceText = priceText;
    this.remainingPaymentText = remainingPaymentText;
    this.seeDetailsText = seeDetailsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MixedPaymentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id records the lookup in progress, so the exception names the first absent view in this
    // order. If both rvPayment and tvPrice are missing, only rvPayment is reported.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView;

      id = R.id.bContinue;
      // findChildViewById returns null when the id is not found. Its result is cast to the
      // declared type at assignment, so a view of another class under the id throws
      // ClassCastException rather than breaking out.
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.elMixedPayment;
      ExpandableLayout mixedPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mixedPaymentLayout == null) {
        break missingId;
      }

      id = R.id.include5;
      // include5 is typed as plain View, so any view class with this id passes the check.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      ConstraintLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.lytTotal;
      ConstraintLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.lytWarningMixPayment;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvLabelRemainingPayment;
      TextView remainingPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingPaymentLabel == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvRemainingPayment;
      TextView remainingPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (remainingPaymentText == null) {
        break missingId;
      }

      id = R.id.tvSeeDetails;
      TextView seeDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailsText == null) {
        break missingId;
      }

      id = R.id.tvTotalItem;
      TextView totalItemText = ViewBindings.findChildViewById(rootView, id);
      if (totalItemText == null) {
        break missingId;
      }

      return new MixedPaymentBinding((ConstraintLayout) rootView, constraintLayout3, continueButton,
          mixedPaymentLayout, include5, linearLayout10, paymentContainer, warningLayout,
          paymentList, swipeRefresh, remainingPaymentLabel, priceText, remainingPaymentText,
          seeDetailsText, totalItemText);
    }
    // getResourceName renders the numeric id as package:type/entry for the message. The error is a
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
