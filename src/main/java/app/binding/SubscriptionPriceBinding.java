/*
 * Binds a subscription price block whose LinearLayout root holds three text views: the price, the
 * real price and a ribbon text. bind() finds each of them under the root and throws with the name
 * of the first missing one. inflate() creates the layout and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.eldarel.tsumoro.R;

/**
 * Binds view for {@link R.layout#layout_subscription_price_info}.
 */
public final class SubscriptionPriceBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView priceText;

  public final AppCompatTextView realPriceText;

  public final AppCompatTextView subscriptionRibbonText;

  private SubscriptionPriceBinding(LinearLayout rootView, LinearLayout root,
      AppCompatTextView priceText, AppCompatTextView realPriceText,
      AppCompatTextView subscriptionRibbonText) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.realPriceText = realPriceText;
    this.subscriptionRibbonText = subscriptionRibbonText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SubscriptionPriceBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the missing-view checks. The same object is later passed to the
      // constructor twice, once as rootView and once as root.
      LinearLayout root = (LinearLayout) rootView;

      // The three lookups run in field order, so if both price texts are absent the message names
      // tvPrice.
      id = R.id.tvPrice;
      AppCompatTextView priceText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvRealPrice;
      AppCompatTextView realPriceText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (realPriceText == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionRibbon;
      AppCompatTextView subscriptionRibbonText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRibbonText == null) {
        break missingId;
      }

      // Reaching this return means all three text views were found under the root.
      return new SubscriptionPriceBinding((LinearLayout) rootView, root, priceText, realPriceText,
          subscriptionRibbonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SubscriptionPriceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because it does not attach. Attaching then
    // happens only on request, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_subscription_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
