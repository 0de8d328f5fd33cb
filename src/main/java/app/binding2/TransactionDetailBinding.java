/*
 * Gives typed access to a detail sheet with a scroll-view root: a view-transaction button, a close
 * icon, and note and number texts. bind looks the four children up by id and stops at the first
 * missing one to throw with its name. Otherwise it casts the root and builds the holder.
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

public final class TransactionDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView number;

  @NonNull
  public final MaterialButton viewTransaction;

  /**
   * bind passes the arguments by position in this order. note and number are both TextView, so
   * swapping them compiles but crosses the two fields.
   */
  private TransactionDetailBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton viewTransaction, @NonNull AppCompatImageView close,
      @NonNull TextView note, @NonNull TextView number) {
    this.rootView = rootView;
    this.viewTransaction = viewTransaction;
    this.close = close;
    this.note = note;
    this.number = number;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bViewTransaction;
      MaterialButton viewTransaction = ViewBindings.findChildViewById(rootView, id);
      if (viewTransaction == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.lbNote;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all four lookups pass, so missing children are
      // reported before any problem with the root's type.
      return new TransactionDetailBinding((ScrollView) rootView, viewTransaction, close, note,
          number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
