/*
 * Binds a layout rooted at a RelativeLayout, exposing a back button, a fee layout, a list and the
 * total text. Only bind is offered, so the caller passes a view that was inflated elsewhere. bind
 * checks eight ids in a fixed order and throws with the first absent one. clTop, lbTotalAmount,
 * vCapsule and vLine must exist but are not kept.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TotalAmountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout totalFeeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalAmountText;

  /**
   * Four of the eight views received are dropped here; only the views assigned below are reachable
   * from outside.
   */
  private TotalAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout clTop,
      @NonNull TextView lbTotalAmount, @NonNull LinearLayout totalFeeLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView totalAmountText, @NonNull View vCapsule,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.totalFeeLayout = totalFeeLayout;
    this.recyclerView = recyclerView;
    this.totalAmountText = totalAmountText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalAmountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id always names the lookup in progress, so if both recyclerView and vLine are missing, the
    // exception names recyclerView, the earlier of the two.
    missingId: {
      id = R.id.bBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.lbTotalAmount;
      TextView lbTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (lbTotalAmount == null) {
        break missingId;
      }

      id = R.id.llTotalFee;
      LinearLayout totalFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.vCapsule;
      // vCapsule and vLine are typed as plain View, so any view class with these ids passes.
      View vCapsule = ViewBindings.findChildViewById(rootView, id);
      if (vCapsule == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every lookup, so a wrong root type surfaces as
      // ClassCastException once all the children are confirmed.
      return new TotalAmountBinding((RelativeLayout) rootView, backButton, clTop, lbTotalAmount,
          totalFeeLayout, recyclerView, totalAmountText, vCapsule, vLine);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
