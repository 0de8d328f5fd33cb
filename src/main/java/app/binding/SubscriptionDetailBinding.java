/*
 * Binds a subscription detail layout. Its ConstraintLayout root holds a MaterialButton, an
 * AppCompatImageView, a LayoutSubscriptionPrice widget, a NestedScrollView, a TextView, a plain
 * view and a WebView. bind takes an inflated view and resolves seven ids in order. It builds a
 * binding exposing the button, image, price widget and WebView, or throws with the first missing
 * id.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.subscription.LayoutSubscriptionPrice;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SubscriptionDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton subscribeButton;

  public final AppCompatImageView image;

  public final LayoutSubscriptionPrice subscriptionPrice;

  public final WebView descriptionWebView;

  private SubscriptionDetailBinding(ConstraintLayout rootView, MaterialButton subscribeButton,
      AppCompatImageView image, LayoutSubscriptionPrice subscriptionPrice,
      NestedScrollView nestedScrollView, TextView descriptionLabel, View view2, WebView descriptionWebView) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.image = image;
    this.subscriptionPrice = subscriptionPrice;
    this.descriptionWebView = descriptionWebView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in this order: bSubscribeNow, ivImage, lSubscriptionPrice, nsv, tvLabelDescription,
   * view2, wvDescription. id is set before each one, so the message always matches the lookup that
   * returned null.
   */
  public static SubscriptionDetailBinding bind(View rootView) {
    int id = R.id.bSubscribeNow;
    MaterialButton subscribeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.bSubscribeNow);
    if (subscribeButton != null) {
      id = R.id.ivImage;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivImage);
      if (image != null) {
        id = R.id.lSubscriptionPrice;
        // The view under lSubscriptionPrice must be a LayoutSubscriptionPrice or a subclass of it.
        // Any other type throws ClassCastException before the later ids are checked.
        LayoutSubscriptionPrice subscriptionPrice = (LayoutSubscriptionPrice) ViewBindings.findChildViewById(rootView, R.id.lSubscriptionPrice);
        if (subscriptionPrice != null) {
          id = R.id.nsv;
          NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nsv);
          if (nestedScrollView != null) {
            id = R.id.tvLabelDescription;
            TextView descriptionLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabelDescription);
            if (descriptionLabel != null) {
              id = R.id.view2;
              View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
              if (view2 != null) {
                id = R.id.wvDescription;
                WebView descriptionWebView = (WebView) ViewBindings.findChildViewById(rootView, R.id.wvDescription);
                if (descriptionWebView != null) {
                  // The root is cast to ConstraintLayout only once all seven children have been
                  // found.
                  return new SubscriptionDetailBinding((ConstraintLayout) rootView, subscribeButton, image, subscriptionPrice, nestedScrollView, descriptionLabel, view2, descriptionWebView);
                }
              }
            }
          }
        }
      }
    }
    // Example: if the view under nsv is absent, id holds R.id.nsv and the thrown message names
    // that resource; tvLabelDescription, view2 and wvDescription are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
