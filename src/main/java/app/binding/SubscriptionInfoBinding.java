/*
 * Binds the layout_info_subscription card, whose CardView root holds an action button, a
 * ConstraintLayout container, an image, a SubscriptionStatusLayout and three text views. inflate
 * builds the tree detached, optionally adds it to the parent, and passes it to bind. bind looks up
 * seven children in a fixed order and either returns a binding exposing five of them or throws
 * naming the first id it could not find. The same CardView serves as both the root and the
 * cardView constructor argument.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.SubscriptionStatusLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SubscriptionInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout subscriptionContainer;

  @NonNull
  public final SubscriptionStatusLayout statusLayout;

  @NonNull
  public final TextView billingInfo;

  @NonNull
  public final TextView infoText;

  private SubscriptionInfoBinding(@NonNull CardView rootView, @NonNull MaterialButton actionButton,
      @NonNull ConstraintLayout subscriptionContainer, @NonNull CardView cardView,
      @NonNull AppCompatImageView ivSubscription, @NonNull SubscriptionStatusLayout statusLayout,
      @NonNull TextView billingInfo, @NonNull TextView infoText, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.subscriptionContainer = subscriptionContainer;
    this.statusLayout = statusLayout;
    this.billingInfo = billingInfo;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order bSubscriptionAction, clSubscription, ivSubscription,
      // lSubscriptionStatus, tvSubscriptionBillingInfo, tvSubscriptionInfo, tvSubscriptionLabel.
      // If both the image and the label are missing, the message names ivSubscription because the
      // block exits at the first null.
      id = R.id.bSubscriptionAction;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.clSubscription;
      ConstraintLayout subscriptionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContainer == null) {
        break missingId;
      }

      // The cast sits between the second and third lookups. A root that is not a CardView
      // therefore throws ClassCastException only after the button and the container have been
      // found.
      CardView cardView = (CardView) rootView;
      id = R.id.ivSubscription;
      AppCompatImageView ivSubscription = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubscription == null) {
        break missingId;
      }

      id = R.id.lSubscriptionStatus;
      // The cast assumes that the view with this id is the custom SubscriptionStatusLayout. A view
      // of another type fails with ClassCastException rather than the missing-view exception.
      SubscriptionStatusLayout statusLayout = (SubscriptionStatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionBillingInfo;
      TextView billingInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billingInfo == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionInfo;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new SubscriptionInfoBinding(cardView, actionButton, subscriptionContainer,
          cardView, ivSubscription, statusLayout, billingInfo, infoText, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the inflated CardView, which bind
    // requires. With attach set to true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.layout_info_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
