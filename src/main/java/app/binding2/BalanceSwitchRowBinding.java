/*
 * Wraps an already-inflated row view and resolves its switch, card image, payment check mark and
 * four text views by resource id, so callers reach them as typed final fields instead of repeating
 * lookups. Only bind creates instances. It searches for each id in turn under the given root. At
 * the first miss it throws with the missing view's resource name, so it never returns a partly
 * filled object. This class has no inflate method, so the row must be inflated elsewhere before
 * bind is called.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.eldarel.tsumoro.catalog.R;

public final class BalanceSwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial bSwitch;

  @NonNull
  public final ShapeableImageView ivCard;

  @NonNull
  public final AppCompatImageView ivPaymentCheck;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private so that bind is the only way in, which guarantees that every field below was found and
   * is non-null.
   */
  private BalanceSwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial bSwitch, @NonNull Barrier barrier,
      @NonNull ShapeableImageView ivCard, @NonNull AppCompatImageView ivPaymentCheck,
      @NonNull TextView tvBalance, @NonNull TextView tvError, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.bSwitch = bSwitch;
    this.ivCard = ivCard;
    this.ivPaymentCheck = ivPaymentCheck;
    this.tvBalance = tvBalance;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the root's descendants rather
   * than the root itself. The root must be a ConstraintLayout, because the final cast throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static BalanceSwitchRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bSwitch;
      SwitchMaterial bSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bSwitch == null) {
        break missingId;
      }

      // The barrier id is read from the Stripe library's R class rather than the app's own R. The
      // layout must still contain a view with that id, or bind fails at this step.
      id = com.stripe.android.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ShapeableImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivPaymentCheck;
      AppCompatImageView ivPaymentCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentCheck == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new BalanceSwitchRowBinding((ConstraintLayout) rootView, bSwitch, barrier, ivCard,
          ivPaymentCheck, tvBalance, tvError, tvName, tvPrice);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // gives the package:type/entry form, which ends in id/tvError when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
