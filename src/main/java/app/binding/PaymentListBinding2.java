/*
 * Binds a LinearLayout-rooted list layout by finding its single RecyclerView and exposing it as
 * paymentList.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentListBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView paymentList;

  private PaymentListBinding2(LinearLayout rootLayout, RecyclerView paymentList) {
    this.rootView = rootLayout;
    this.paymentList = paymentList;
  }


  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentListBinding2 bind(View rootView) {
    int id;
    missingId: {
      // Only one view is required, so bind() either returns a binding holding that RecyclerView or
      // throws with a message naming rvPayment.
      id = R.id.rvPayment;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the inflated root type; a different root throws
      // ClassCastException.
      return new PaymentListBinding2((LinearLayout) rootView, paymentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
