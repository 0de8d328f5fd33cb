package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import viewbinding.LayoutBinding;
import viewbinding.ViewLookup;

/**
 * Binding for a layout whose root LinearLayout holds a single payment RecyclerView.
 */
public final class PaymentListBinding2 implements LayoutBinding {
  public final RecyclerView paymentList;

  private PaymentListBinding2(LinearLayout rootLayout, RecyclerView paymentList) {
    this.paymentList = paymentList;
  }


  /**
   * Throws with the resource name if rvPayment is missing.
   */
  public static PaymentListBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvPayment;
      RecyclerView paymentList = ViewLookup.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new PaymentListBinding2((LinearLayout) rootView, paymentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
