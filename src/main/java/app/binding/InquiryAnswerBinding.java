/*
 * Binds an already inflated view whose root is a CoordinatorLayout holding an answer list and
 * three text views; only bind is offered. bind checks five children in order and builds the
 * binding from four of them, or throws for the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InquiryAnswerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the rvAnswer child. dateText holds tvDate, reasonText holds tvReason and statusText
   * holds tvStatus.
   */
  @NonNull
  public final RecyclerView answerList;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView statusText;

  private InquiryAnswerBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView answerList,
      @NonNull TextView dateText, @NonNull TextView reasonText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.answerList = answerList;
    this.dateText = dateText;
    this.reasonText = reasonText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, and id keeps the id that failed for the
    // message below.
    missingId: {
      // layoutAnswer must exist for bind to succeed, yet it is not passed to the constructor, so
      // no field refers to it.
      id = R.id.layoutAnswer;
      LinearLayout layoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer == null) {
        break missingId;
      }

      id = R.id.rvAnswer;
      RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswer == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. The three TextView arguments share a type, so their
      // order here is all that keeps date, reason and status apart.
      return new InquiryAnswerBinding((CoordinatorLayout) rootView, rvAnswer, tvDate, tvReason,
          tvStatus);
    }
    // Throws NullPointerException with the missing view's package:id/name, not a plain null
    // dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
