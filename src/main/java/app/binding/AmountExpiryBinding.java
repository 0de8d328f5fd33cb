/*
 * Holds typed references to a LinearLayout root and its two TextViews, found by ID, so callers
 * reach the amount and expiry views without repeated lookups. Instances come only from bind, which
 * checks every required child before building one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AmountExpiryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewExpiry;

  private AmountExpiryBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewAmount,
      @NonNull TextView textViewExpiry) {
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewExpiry = textViewExpiry;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountExpiryBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID it searched for, so
    // the code after the block knows which view was missing.
    missingId: {
      id = R.id.textViewAmount;
      TextView textViewAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewExpiry;
      TextView textViewExpiry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiry == null) {
        break missingId;
      }

      return new AmountExpiryBinding((LinearLayout) rootView, textViewAmount, textViewExpiry);
    }
    // getResourceName turns the numeric ID into a readable name of the form
    // package:id/textViewExpiry, for example, when the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
