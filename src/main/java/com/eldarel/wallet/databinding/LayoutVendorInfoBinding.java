/*
 * Gives code that holds the vendor info block typed access to its two TitleTextView rows, the
 * number and the vendor response. The static bind method finds both under the given root by id and
 * returns a wrapper whose getRoot yields that root as a LinearLayout. If either is missing, it
 * throws, naming the first id it could not find.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.TitleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/layout_vendor_info.xml: included as vendorBinding by FragmentTransactionDetailBinding (callers read numberText, tvVendorResponse .setTitle).
 */
public final class LayoutVendorInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTextView numberText;

  @NonNull
  public final TitleTextView tvVendorResponse;

  private LayoutVendorInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextView numberText,
      @NonNull TitleTextView tvVendorResponse) {
    this.rootView = rootView;
    this.numberText = numberText;
    this.tvVendorResponse = tvVendorResponse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVendorInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.numberText;
      TitleTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tvVendorResponse;
      TitleTextView tvVendorResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorResponse == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a layout with another root type fails
      // with a ClassCastException.
      return new LayoutVendorInfoBinding((LinearLayout) rootView, numberText, tvVendorResponse);
    }
    // Example: if numberText exists but tvVendorResponse does not, the message names
    // R.id.tvVendorResponse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
