/*
 * Binds the view_payment_success_item_subs layout: a ConstraintLayout root with an info text and a
 * name text. inflate inflates the layout and calls bind. bind casts the root first, then requires
 * the tvInfo and tvName ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

public final class PaymentSuccessSubsItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;


  /**
   * Filled from the view with id tvInfo. nameText below comes from tvName.
   */
  public final TextView infoText;

  public final TextView nameText;

  private PaymentSuccessSubsItemBinding(ConstraintLayout rootView, ConstraintLayout main,
      TextView infoText, TextView nameText) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.nameText = nameText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaymentSuccessSubsItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, while id is still unassigned. A root of the wrong type
      // fails with ClassCastException before any id is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // main fills both the root slot and the main slot, so they are the same view.
      return new PaymentSuccessSubsItemBinding(main, main, tvInfo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PaymentSuccessSubsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is built unattached and is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_payment_success_item_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
