/*
 * Inflates or wraps the balance expiry dialog layout and exposes its divider view, list and
 * overview text as typed fields. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up the three children in order and throws if any is absent, and it requires the
 * root to be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class DialogBalanceExpiryBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final View line;

  @NonNull public final RecyclerView listViewBalanceList;

  @NonNull public final TextView textViewOverview;

  private DialogBalanceExpiryBinding(
      @NonNull LinearLayout rootView,
      @NonNull View line,
      @NonNull RecyclerView listViewBalanceList,
      @NonNull TextView textViewOverview) {
    this.rootView = rootView;
    this.line = line;
    this.listViewBalanceList = listViewBalanceList;
    this.textViewOverview = textViewOverview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBalanceExpiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBalanceExpiryBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params suited to
    // parent while leaving the view detached; attaching, if requested, happens on the next lines.
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_balance_expiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBalanceExpiryBinding bind(@NonNull View rootView) {
    int id;
    // After a failed lookup, id keeps the id that was just tried, and the code after the block
    // turns it into the message; for example, a missing listViewBalanceList is reported by its
    // resource name.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listViewBalanceList;
      RecyclerView listViewBalanceList = ViewBindings.findChildViewById(rootView, id);
      if (listViewBalanceList == null) {
        break missingId;
      }

      id = R.id.textViewOverview;
      TextView textViewOverview = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverview == null) {
        break missingId;
      }

      return new DialogBalanceExpiryBinding((LinearLayout) rootView, line, listViewBalanceList,
          textViewOverview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
