/*
 * Binds the point exchange detail view, a ConstraintLayout that pairs a payment side and an
 * exchange side, each with an image, name and amount, plus a member number and payment type.
 * inflate builds the tree and calls bind. bind requires eleven children in a fixed order but hands
 * only eight to the constructor. Decorative children are checked for presence and then dropped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PointExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds tvExchangeAmount. The other fields map exchangeName to tvExchangeName, exchangeIcon to
   * ivExchange, memberNumber to tvMemberNumber, paymentAmount to tvPaymentAmount, paymentName to
   * tvPaymentName, paymentIcon to ivPayment and paymentType to tvPaymentType.
   */
  @NonNull
  public final TextView exchangeAmount;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final ShapeableImageView exchangeIcon;

  @NonNull
  public final TextView memberNumber;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final ShapeableImageView paymentIcon;

  @NonNull
  public final TextView paymentType;

  /**
   * The parameter order matches the field order. Six TextView parameters and two
   * ShapeableImageView parameters share types, so a reordering at the call site would compile
   * silently.
   */
  private PointExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exchangeAmount, @NonNull TextView exchangeName,
      @NonNull ShapeableImageView exchangeIcon, @NonNull TextView memberNumber,
      @NonNull TextView paymentAmount, @NonNull TextView paymentName,
      @NonNull ShapeableImageView paymentIcon, @NonNull TextView paymentType) {
    this.rootView = rootView;
    this.exchangeAmount = exchangeAmount;
    this.exchangeName = exchangeName;
    this.exchangeIcon = exchangeIcon;
    this.memberNumber = memberNumber;
    this.paymentAmount = paymentAmount;
    this.paymentName = paymentName;
    this.paymentIcon = paymentIcon;
    this.paymentType = paymentType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root; the optional attach below
    // adds it to parent afterwards.
    View root = inflater.inflate(R.layout.view_trx_detail_point_exchange, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointExchangeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by name.
    int id;
    // Each lookup that returns null breaks out of this labeled block, leaving id on the view that
    // was not found.
    missingId: {
      // ivDown, ivVertLine and tvLabel are required like the other children, but none of them is
      // passed on, so the binding has no field for them.
      id = R.id.ivDown;
      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivExchange;
      // Both payment and exchange images must be ShapeableImageView instances for the cast on
      // assignment to succeed.
      ShapeableImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.ivPayment;
      ShapeableImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.ivVertLine;
      AppCompatImageView ivVertLine = ViewBindings.findChildViewById(rootView, id);
      if (ivVertLine == null) {
        break missingId;
      }

      id = R.id.tvExchangeAmount;
      TextView tvExchangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAmount == null) {
        break missingId;
      }

      id = R.id.tvExchangeName;
      TextView tvExchangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeName == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMemberNumber;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentName;
      TextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The arguments follow the constructor's order exactly:
      // exchange texts and image, member number, then payment texts, image and type.
      return new PointExchangeBinding((ConstraintLayout) rootView, tvExchangeAmount, tvExchangeName,
          ivExchange, tvMemberNumber, tvPaymentAmount, tvPaymentName, ivPayment, tvPaymentType);
    }
    // Example: if ivVertLine is missing, the message names ivVertLine and none of the seven text
    // lookups after it run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
