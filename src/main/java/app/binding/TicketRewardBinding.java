/*
 * Binds a ConstraintLayout row that holds a dot, top and bottom line views and a TadaTicketView.
 * bind finds the four children in the order dot, lineBottom, lineTop, ticketReward and builds the
 * binding when all are present. Otherwise it throws naming the first absent id. There is no
 * inflate method here, so callers must supply an already inflated root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.TadaTicketView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TicketRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TadaTicketView ticketReward;

  private TicketRewardBinding(@NonNull ConstraintLayout rootView, @NonNull View dot,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull TadaTicketView ticketReward) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.ticketReward = ticketReward;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot;
      // The dot and both lines are fetched as plain View without a cast, so any view type with
      // these ids passes the check. Only ticketReward must be a TadaTicketView, or its cast throws
      // ClassCastException.
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.ticketReward;
      TadaTicketView ticketReward = (TadaTicketView) ViewBindings.findChildViewById(rootView, id);
      if (ticketReward == null) {
        break missingId;
      }

      return new TicketRewardBinding((ConstraintLayout) rootView, dot, lineBottom, lineTop, ticketReward);
    }
    // id still holds the last lookup that was tried. For example, a layout missing both lineTop
    // and ticketReward reports lineTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
