/*
 * Holds typed references to the views of a sheet with a scroll-view root: a confirm button, a
 * close icon, and texts for the amount, account holder, account name, account number and fee note.
 * bind fetches all seven children by id in a fixed order and builds the holder only when every one
 * is found. Otherwise it throws with the name of the first id that failed.
 */
package app.binding2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.catalog.R;

public final class BankAccountSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountHolder;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView feeNote;

  /**
   * bind passes its arguments by position in exactly this order. Five parameters are TextView, so
   * swapping any two of them still compiles but wires each field to the wrong view.
   */
  private BankAccountSheetBinding(@NonNull ScrollView rootView, @NonNull MaterialButton confirm,
      @NonNull AppCompatImageView close, @NonNull TextView amount, @NonNull TextView accountHolder,
      @NonNull TextView accountName, @NonNull TextView accountNumber, @NonNull TextView feeNote) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.close = close;
    this.amount = amount;
    this.accountHolder = accountHolder;
    this.accountName = accountName;
    this.accountNumber = accountNumber;
    this.feeNote = feeNote;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankAccountSheetBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported. If both tvAmount and tvFeeNote are
    // absent, the message names tvAmount, because it is checked first and the break leaves id at
    // that value.
    missingId: {
      id = R.id.bConfirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tvBankAccountHolder;
      TextView accountHolder = ViewBindings.findChildViewById(rootView, id);
      if (accountHolder == null) {
        break missingId;
      }

      id = R.id.tvBankAccountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.tvBankAccountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.tvFeeNote;
      TextView feeNote = ViewBindings.findChildViewById(rootView, id);
      if (feeNote == null) {
        break missingId;
      }

      return new BankAccountSheetBinding((ScrollView) rootView, confirm, close, amount, accountHolder,
          accountName, accountNumber, feeNote);
    }
    // getResourceName turns the int id back into its "package:type/entry" name, so the message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
