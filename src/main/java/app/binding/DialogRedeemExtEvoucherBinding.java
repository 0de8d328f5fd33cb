/*
 * Binds the dialog_redeem_ext_evoucher layout: a LinearLayout root with two MaterialButtons under
 * bNo and bYes and three TextViews. inflate creates the tree, and bind resolves the five children
 * in order. It returns a binding that exposes the two buttons, or throws with the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogRedeemExtEvoucherBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton noButton;

  public final MaterialButton yesButton;

  private DialogRedeemExtEvoucherBinding(LinearLayout rootView, MaterialButton noButton,
      MaterialButton yesButton, TextView firstText, TextView secondText, TextView thirdText) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * tv1, tv2 and tv3 are required along with the two buttons, so a layout lacking any of them
   * cannot be bound.
   */
  public static DialogRedeemExtEvoucherBinding bind(View rootView) {
    int id = R.id.bNo;
    MaterialButton noButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.bNo);
    if (noButton != null) {
      id = R.id.bYes;
      MaterialButton yesButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.bYes);
      if (yesButton != null) {
        id = R.id.tv1;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv1);
        if (firstText != null) {
          id = R.id.tv2;
          TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv2);
          if (secondText != null) {
            id = R.id.tv3;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv3);
            if (thirdText != null) {
              // Every lookup has succeeded at this point. The root cast comes last, so a root of
              // the wrong type fails with ClassCastException.
              return new DialogRedeemExtEvoucherBinding((LinearLayout) rootView, noButton, yesButton, firstText, secondText, thirdText);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shorthand for inflate(inflater, null, false): the root is created detached and the caller must
   * place it.
   */
  public static DialogRedeemExtEvoucherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRedeemExtEvoucherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToParent is false lets it supply layout parameters; attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.dialog_redeem_ext_evoucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
