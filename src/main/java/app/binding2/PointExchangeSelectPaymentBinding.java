/*
 * Binds the bottom_sheet_point_exchange_select_payment layout, whose root is a LinearLayout,
 * either by inflating it or by wrapping a tree that already exists. inflate inflates without
 * attaching, adds the view to the parent only on request, then delegates to bind. bind resolves
 * six required ids in order and throws on the first one missing. Only the close image, the
 * RecyclerView and the tvInfoBalanceNotEnough text are kept as fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PointExchangeSelectPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvInfoBalanceNotEnough;

  /**
   * lytTop, title and vCapsule must be present for bind to succeed, but they are dropped here.
   */
  private PointExchangeSelectPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout lytTop,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull TextView tvInfoBalanceNotEnough, @NonNull View vCapsule) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvInfoBalanceNotEnough = tvInfoBalanceNotEnough;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointExchangeSelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without the inflater attaching the view;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_point_exchange_select_payment, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, so the two
      // arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointExchangeSelectPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lytTop;
      ConstraintLayout lytTop = ViewBindings.findChildViewById(rootView, id);
      if (lytTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The title id comes from a different package's R class than the other lookups; only its
      // integer value matters to the search.
      id = com.stripe.android.payments.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvInfoBalanceNotEnough;
      TextView tvInfoBalanceNotEnough = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBalanceNotEnough == null) {
        break missingId;
      }

      id = R.id.vCapsule;
      View vCapsule = ViewBindings.findChildViewById(rootView, id);
      if (vCapsule == null) {
        break missingId;
      }

      return new PointExchangeSelectPaymentBinding((LinearLayout) rootView, ivClose, lytTop,
          recyclerView, title, tvInfoBalanceNotEnough, vCapsule);
    }
    // id still holds the lookup that failed, and it is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
