/*
 * Wraps an inflated header layout whose root is a LinearLayout and exposes its single
 * HeaderSubscriptionInfo child, found by id. bind is the only way to build it, so the caller
 * supplies an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.HeaderSubscriptionInfo;

public final class HeaderInfoBinding implements ViewBinding {

  @NonNull private final LinearLayout root;

  @NonNull public final HeaderSubscriptionInfo headerInfo;

  private HeaderInfoBinding(
      @NonNull LinearLayout root,
      @NonNull HeaderSubscriptionInfo headerInfo) {
    this.root = root;
    this.headerInfo = headerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is hInfo, not headerInfo, and both the lookup and any error message use
      // hInfo.
      id = R.id.hInfo;
      HeaderSubscriptionInfo headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other type throws ClassCastException even when
      // hInfo exists.
      return new HeaderInfoBinding((LinearLayout) rootView, headerInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
