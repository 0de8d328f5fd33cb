/*
 * Binds the bottom_option_e_voucher layout, a LinearLayout root holding two LinearLayout children,
 * to typed fields. inflate builds the view tree and hands it to bind. bind looks up each child by
 * id and either returns a populated binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BottomOptionEVoucherBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llDelivery;

  public final LinearLayout llInStore;

  private BottomOptionEVoucherBinding(LinearLayout rootView, LinearLayout rootLayout,
      LinearLayout llDelivery, LinearLayout llInStore) {
    this.rootView = rootView;
    this.llDelivery = llDelivery;
    this.llInStore = llInStore;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomOptionEVoucherBinding bind(View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before either child is checked.
    LinearLayout rootView_ = (LinearLayout) rootView;
    int id = R.id.llDelivery;
    LinearLayout llDelivery = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llDelivery);
    if (llDelivery != null) {
      id = R.id.llInStore;
      LinearLayout llInStore = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llInStore);
      if (llInStore != null) {
        return new BottomOptionEVoucherBinding(rootView_, rootView_, llDelivery, llInStore);
      }
    }
    // Reached when either lookup returns null. id still holds the id tried last: if llDelivery was
    // found but llInStore was not, it is R.id.llInStore and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BottomOptionEVoucherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_option_e_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
