/*
 * Wraps a card layout whose root is a CardView, exposing its MaterialButton, an inner
 * ConstraintLayout and a text view. bind checks four child ids. The card view is not looked up; it
 * is the root itself, cast and passed along. Only the root and three children are kept; aciv must
 * exist but is not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.vf.R;

public final class FranchiseeCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton bFranchisee;

  @NonNull
  public final ConstraintLayout lFranchisee;

  @NonNull
  public final TextView textView;

  /**
   * Receives aciv and cvFRanchisee to match what bind collects, but assigns neither.
   */
  private FranchiseeCardBinding(@NonNull CardView rootView, @NonNull AppCompatImageView aciv,
      @NonNull MaterialButton bFranchisee, @NonNull CardView cvFRanchisee,
      @NonNull ConstraintLayout lFranchisee, @NonNull TextView textView) {
    this.rootView = rootView;
    this.bFranchisee = bFranchisee;
    this.lFranchisee = lFranchisee;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FranchiseeCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // aciv is required even though no field holds it. A layout without it makes bind throw.
      id = R.id.aciv;
      AppCompatImageView aciv = ViewBindings.findChildViewById(rootView, id);
      if (aciv == null) {
        break missingId;
      }

      id = R.id.bFranchisee;
      MaterialButton bFranchisee = ViewBindings.findChildViewById(rootView, id);
      if (bFranchisee == null) {
        break missingId;
      }

      // No lookup happens here, because the card view is the root itself. The cast cannot yield
      // null, but it throws ClassCastException for another root type. Since it runs after aciv and
      // bFranchisee are found, a wrong root type is reported before a missing lFranchisee or
      // textView.
      CardView cvFRanchisee = (CardView) rootView;

      id = R.id.lFranchisee;
      ConstraintLayout lFranchisee = ViewBindings.findChildViewById(rootView, id);
      if (lFranchisee == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to CardView a second time for the stored root, so getRoot and
      // cvFRanchisee refer to the same object.
      return new FranchiseeCardBinding((CardView) rootView, aciv, bFranchisee, cvFRanchisee,
          lFranchisee, textView);
    }
    // Reached only through a break; the message names the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
