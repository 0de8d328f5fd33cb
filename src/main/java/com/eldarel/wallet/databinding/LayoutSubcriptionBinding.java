/*
 * Wraps a ConstraintLayout root holding the app's SubscriptionLayout widget so callers can reach
 * that widget as a field. The static bind method finds the widget under the given root by id,
 * casts the root and returns the wrapper. If the widget is absent it throws, naming the id.
 */
package com.eldarel.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.SubscriptionLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/layout_subcription.xml: callers: app/subscription2/SubscriptionFragment.kt; caller layouts: layout_subcription.
 */
public final class LayoutSubcriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubscriptionLayout subscriptionLayout;

  private LayoutSubcriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubscriptionLayout subscriptionLayout) {
    this.rootView = rootView;
    this.subscriptionLayout = subscriptionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubcriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subscriptionLayout;
      SubscriptionLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a ConstraintLayout, even when the child
      // was found.
      return new LayoutSubcriptionBinding((ConstraintLayout) rootView, subscriptionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
