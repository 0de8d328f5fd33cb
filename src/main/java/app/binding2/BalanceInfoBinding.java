/*
 * Gives typed access to the two text views under a LinearLayout root. bind looks up each child by
 * id in turn, then either builds the holder or throws an exception that names the first id it
 * could not find. getRoot hands back the root that was passed to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.catalog.R;

public final class BalanceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceName;

  private BalanceInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull TextView balanceName) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceName = balanceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that was not found. For example, if tvBalance exists but tvBalanceName does not, the message
    // names tvBalanceName.
    missingId: {
      id = R.id.tvBalance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.tvBalanceName;
      TextView balanceName = ViewBindings.findChildViewById(rootView, id);
      if (balanceName == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a missing child is reported before any
      // mismatch in the root's type.
      return new BalanceInfoBinding((LinearLayout) rootView, balance, balanceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
