/*
 * Binds one row of the point-exchange balance list. inflate builds
 * row_item_payment_balance_point_exchange, and bind finds the card image, the payment check mark
 * and four text views under the row's root. The card image, the text views and the
 * ConstraintLayout root are exposed as typed fields. bind fails fast with a NullPointerException
 * naming the first absent id, so a returned binding never holds null views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.catalog.R;

public final class PointExchangeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCard;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvMinAmount;

  @NonNull
  public final TextView tvName;

  private PointExchangeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCard, @NonNull AppCompatImageView ivPaymentCheck,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle, @NonNull TextView tvMinAmount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvMinAmount = tvMinAmount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the row receives layout params from parent, and attaches it
   * only on request. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static PointExchangeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_payment_balance_point_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in a fixed order, and ivPaymentCheck is required like the rest. For example, a
   * row layout missing both ivCard and tvName reports ivCard, because its lookup runs first.
   */
  @NonNull
  public static PointExchangeRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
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

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvMinAmount;
      TextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new PointExchangeRowBinding((ConstraintLayout) rootView, ivCard, ivPaymentCheck,
          tvBalance, tvBalanceTitle, tvMinAmount, tvName);
    }
    // id still holds the failed lookup, and it is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
