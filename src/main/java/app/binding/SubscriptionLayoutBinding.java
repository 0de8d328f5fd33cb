package app.binding;

import android.view.View;

import com.eldarel.wallet.common.widget.SubscriptionLayout;

/**
 * The root view is itself the SubscriptionLayout, so the binding has no child lookups.
 */
public final class SubscriptionLayoutBinding implements u4.a_2 {
  public final SubscriptionLayout subscriptionLayout;

  private SubscriptionLayoutBinding(SubscriptionLayout rootView,
      SubscriptionLayout subscriptionLayout) {
    this.subscriptionLayout = subscriptionLayout;
  }

  public static SubscriptionLayoutBinding bind(View rootView) {
    // Explicit null check, because without child lookups nothing else would reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    SubscriptionLayout subscriptionLayout = (SubscriptionLayout) rootView;
    return new SubscriptionLayoutBinding((SubscriptionLayout) rootView, subscriptionLayout);
  }
}
