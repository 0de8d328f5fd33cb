/*
 * Binds the buyback success dialog: a ConstraintLayout root with note and invoice TextViews and
 * two MaterialButtons, done and track. bind checks the four children in order and builds the
 * binding only after all are found.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/dialog_buyback_success.xml: callers: app/buyback/BuybackFragment.kt; caller layouts: dialog_buyback_confirmation,dialog_buyback_success,fragment_buyback.
 */
public final class DialogBuybackSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNote;

  /**
   * btnDone and btnTrack share a type, so only their ids tell them apart; swapping them in the
   * constructor call would still compile.
   */
  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnTrack;

  @NonNull
  public final TextView tvInvoice;

  private DialogBuybackSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNote,
      @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnTrack,
      @NonNull TextView tvInvoice) {
    this.rootView = rootView;
    this.tvNote = tvNote;
    this.btnDone = btnDone;
    this.btnTrack = btnTrack;
    this.tvInvoice = tvInvoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuybackSuccessBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block is a jump target: any null lookup breaks out with id set to that view's
    // id, skipping the return below.
    missingId: {
      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnTrack;
      MaterialButton btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.tvInvoice;
      TextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      // The root cast comes last, after every child was found, so a wrong root type shows up as
      // ClassCastException only for layouts whose children are all present.
      return new DialogBuybackSuccessBinding((ConstraintLayout) rootView, tvNote, btnDone, btnTrack, tvInvoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
