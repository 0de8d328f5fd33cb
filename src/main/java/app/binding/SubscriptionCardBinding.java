/*
 * Binds a subscription card rooted at a ConstraintLayout. The card combines a square image inside
 * a card view, front and behind status images, a ribbon label, a label container, and texts for
 * program name, status and expiry. bind looks up ten children and succeeds only if all are
 * present. The card view and the content layout are required but not stored, leaving eight public
 * fields besides the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.SquareImageView;
import com.eldarel.wallet.common.widget.subscription.RibbonText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLabel;

  @NonNull
  public final AppCompatImageView ivBehind;

  /**
   * SquareImageView is an app widget type, so a plain ImageView under ivImage in the layout would
   * throw ClassCastException at the lookup.
   */
  @NonNull
  public final SquareImageView ivImage;

  @NonNull
  public final AppCompatImageView ivStatusFront;

  /**
   * RibbonText is also an app widget, and its lookup is typed the same way.
   */
  @NonNull
  public final RibbonText ribText;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvStatus;

  private SubscriptionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLabel, @NonNull MaterialCardView cvImage,
      @NonNull AppCompatImageView ivBehind, @NonNull SquareImageView ivImage,
      @NonNull AppCompatImageView ivStatusFront, @NonNull LinearLayout llContent,
      @NonNull RibbonText ribText, @NonNull TextView tvExpired, @NonNull TextView tvProgramName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clLabel = clLabel;
    this.ivBehind = ivBehind;
    this.ivImage = ivImage;
    this.ivStatusFront = ivStatusFront;
    this.ribText = ribText;
    this.tvExpired = tvExpired;
    this.tvProgramName = tvProgramName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clLabel;
      ConstraintLayout clLabel = ViewBindings.findChildViewById(rootView, id);
      if (clLabel == null) {
        break missingId;
      }

      // cvImage must exist for bind to succeed even though no field keeps it, so removing the card
      // from the layout breaks binding.
      id = R.id.cvImage;
      MaterialCardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.ivBehind;
      AppCompatImageView ivBehind = ViewBindings.findChildViewById(rootView, id);
      if (ivBehind == null) {
        break missingId;
      }

      id = R.id.ivImage;
      SquareImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivStatusFront;
      AppCompatImageView ivStatusFront = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusFront == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ribText;
      RibbonText ribText = ViewBindings.findChildViewById(rootView, id);
      if (ribText == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Arguments are positional, and several share the TextView type. Swapping any of them would
      // still compile but would wire the wrong view to a field.
      return new SubscriptionCardBinding((ConstraintLayout) rootView, clLabel, cvImage, ivBehind,
          ivImage, ivStatusFront, llContent, ribText, tvExpired, tvProgramName, tvStatus);
    }
    // id holds the last ID tried. For example, it is R.id.ribText if every earlier view exists but
    // the ribbon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
