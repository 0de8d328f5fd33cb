/*
 * Holds typed references to the views of one row layout showing an item photo, an item name,
 * reward text and share controls. inflate builds the view tree from the row layout and passes its
 * root to bind. bind looks up ten children in a fixed order and stops at the first one that is
 * absent. Callers reach the views through public final fields, which the private constructor sets
 * once, and reach the card through getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.mgl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MglRowItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final MaterialButton shareWhatsappButton;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final AppCompatTextView youGetLabel;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final AppCompatTextView yourReward;

  private MglRowItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView topImage, @NonNull AppCompatImageView shareImage,
      @NonNull MaterialButton shareWhatsappButton, @NonNull Group onStock,
      @NonNull AppCompatImageView photo, @NonNull AppCompatTextView youGetLabel,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView itemName,
      @NonNull TextView rewardFlag, @NonNull AppCompatTextView yourReward) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.shareImage = shareImage;
    this.shareWhatsappButton = shareWhatsappButton;
    this.photo = photo;
    this.youGetLabel = youGetLabel;
    this.itemName = itemName;
    this.yourReward = yourReward;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MglRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null. If the layout lacks bShare, the image
    // at appCompatImageView4 is found, the break leaves id holding bShare, and the exception names
    // that ID and not any later one that may also be missing.
    missingId: {
      id = R.id.appCompatImageView4;
      AppCompatImageView topImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.bShare;
      AppCompatImageView shareImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.bShareWhatsapp;
      MaterialButton shareWhatsappButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappButton == null) {
        break missingId;
      }

      id = R.id.gOnStock;
      Group onStock = (Group) ViewBindings.findChildViewById(rootView, id);
      if (onStock == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView photo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.lbYouGet;
      AppCompatTextView youGetLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (youGetLabel == null) {
        break missingId;
      }

      id = R.id.linearLayout19;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      AppCompatTextView itemName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tvRewardFlag;
      // rewardFlag is a plain TextView, not an AppCompatTextView, so the cast only asks for the
      // base class here.
      TextView rewardFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardFlag == null) {
        break missingId;
      }

      id = R.id.tvYourReward;
      AppCompatTextView yourReward = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (yourReward == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A wrong root type therefore shows up as
      // a ClassCastException, while a missing child shows up as the NullPointerException below.
      return new MglRowItemBinding((MaterialCardView) rootView, topImage, shareImage,
          shareWhatsappButton, onStock, photo, youGetLabel, container, itemName, rewardFlag,
          yourReward);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MglRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the row's own root, which bind needs. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.mgl_row_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
