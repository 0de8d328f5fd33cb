/*
 * Binds a vendor request view: a LinearLayout root with two TitleTextView widgets from the common
 * widget package, one for the request and one for the response. Only bind is provided, so callers
 * inflate the layout themselves.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.TitleTextView;

public final class VendorRequestBinding implements androidx.viewbinding.ViewBinding {

  private final LinearLayout rootView;

  /**
   * Read from the view with id tvVendorRequest. vendorResponseText below comes from
   * tvVendorResponse.
   */
  public final TitleTextView vendorRequestText;

  public final TitleTextView vendorResponseText;

  private VendorRequestBinding(LinearLayout rootView, TitleTextView vendorRequestText,
      TitleTextView vendorResponseText) {
    this.rootView = rootView;
    this.vendorRequestText = vendorRequestText;
    this.vendorResponseText = vendorResponseText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * tvVendorRequest is looked up before tvVendorResponse. Each must be a TitleTextView, or the
   * cast throws ClassCastException rather than the missing-id error.
   */
  public static VendorRequestBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvVendorRequest;
      TitleTextView tvVendorRequest = (TitleTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvVendorRequest == null) {
        break missingId;
      }

      id = R.id.tvVendorResponse;
      TitleTextView tvVendorResponse = (TitleTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvVendorResponse == null) {
        break missingId;
      }

      return new VendorRequestBinding((LinearLayout) rootView, tvVendorRequest, tvVendorResponse);
    }
    // id names the first missing view. getResourceName turns it into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
