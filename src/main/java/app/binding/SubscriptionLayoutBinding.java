/*
 * Wraps a view that is itself the SubscriptionLayout. bind() throws NullPointerException on null,
 * casts the view and stores the same object as both the root and subscriptionLayout.
 */
package app.binding;

import android.view.View;

import com.eldarel.wallet.common.widget.SubscriptionLayout;

public final class SubscriptionLayoutBinding implements androidx.viewbinding.ViewBinding {
  private final SubscriptionLayout rootView;

  public final SubscriptionLayout subscriptionLayout;

  private SubscriptionLayoutBinding(SubscriptionLayout rootView,
      SubscriptionLayout subscriptionLayout) {
    this.rootView = rootView;
    this.subscriptionLayout = subscriptionLayout;
  }

  @Override
  public SubscriptionLayout getRoot() {
    return rootView;
  }

  public static SubscriptionLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails this cast with ClassCastException.
    SubscriptionLayout subscriptionLayout = (SubscriptionLayout) rootView;
    return new SubscriptionLayoutBinding((SubscriptionLayout) rootView, subscriptionLayout);
  }
}
