/*
 * Binds the buyback confirmation dialog: a ConstraintLayout root with a note, an amount, three
 * account lines, and cancel and confirm controls. bind resolves all seven children from a root the
 * caller inflated, and either returns a fully populated binding or throws, naming the first absent
 * id.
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
 * Binds layout/dialog_buyback_confirmation.xml: callers: app/buyback/BuybackFragment.kt; caller layouts: dialog_buyback_confirmation,dialog_buyback_success,fragment_buyback.
 */
public final class DialogBuybackConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNote;

  /**
   * Typed as TextView rather than a button class, so the view under btnCancel only needs to be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * Unlike btnCancel, this must be a MaterialButton or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextView tvAccountHolder;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvAmount;

  private DialogBuybackConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNote,
      @NonNull TextView btnCancel,
      @NonNull MaterialButton btnConfirm,
      @NonNull TextView tvAccountHolder,
      @NonNull TextView tvAccountName,
      @NonNull TextView tvAccountNumber,
      @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.tvNote = tvNote;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvAccountHolder = tvAccountHolder;
    this.tvAccountName = tvAccountName;
    this.tvAccountNumber = tvAccountNumber;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuybackConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tvNote, btnCancel, btnConfirm, the three account TextViews, then tvAmount; id is
    // overwritten before each one, so it always names the view under test.
    missingId: {
      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvAccountHolder;
      TextView tvAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHolder == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // Six of the seven arguments are TextViews, so their positions must match the constructor's
      // parameter order exactly; the compiler would not catch a swap.
      return new DialogBuybackConfirmationBinding((ConstraintLayout) rootView, tvNote, btnCancel, btnConfirm, tvAccountHolder, tvAccountName, tvAccountNumber, tvAmount);
    }
    // The id is turned into a readable resource name only on failure, which keeps the success path
    // free of resource lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
