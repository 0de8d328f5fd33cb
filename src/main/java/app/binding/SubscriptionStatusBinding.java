/*
 * Binds a small layout whose LinearLayout root is also exposed as the rootLayout field, plus one
 * TextView found by the tvSubscriptionStatus id. bind casts the root first, then requires that
 * TextView. If the TextView is absent, bind throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class SubscriptionStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind produces both from one cast of the view it receives.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView subscriptionStatus;

  private SubscriptionStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView subscriptionStatus) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.subscriptionStatus = subscriptionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_subscription_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionStatusBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type throws a ClassCastException even
    // when the text view exists.
    LinearLayout rootLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.tvSubscriptionStatus;
      TextView subscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatus == null) {
        break missingId;
      }

      // rootLayout is passed twice: once as the root that getRoot returns, and once as the public
      // field.
      return new SubscriptionStatusBinding(rootLayout, rootLayout, subscriptionStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
