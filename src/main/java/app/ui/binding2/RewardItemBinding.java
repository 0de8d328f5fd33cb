/*
 * Gives typed access to one reward entry: a top image, the item image, a reward area, a date, the
 * item name and a user name, all under a ConstraintLayout root. The constructor is private and the
 * class has no inflate method, so callers inflate the layout themselves and hand its root to bind.
 * bind either returns a holder with every field set or throws, naming the first absent view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.mgl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RewardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final ShapeableImageView itemImage;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final AppCompatTextView username;

  private RewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView topImage, @NonNull AppCompatImageView ivDash,
      @NonNull ShapeableImageView itemImage, @NonNull LinearLayout rewardLayout,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView itemName,
      @NonNull AppCompatTextView username) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.itemImage = itemImage;
    this.rewardLayout = rewardLayout;
    this.date = date;
    this.itemName = itemName;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven IDs are checked in turn. The first null breaks out with id naming that view, so a
    // layout missing both tvDate and tvUsername reports tvDate.
    missingId: {
      id = R.id.imageView3;
      AppCompatImageView topImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // ivDash is required like the rest. A layout without it fails here, before the item image is
      // looked up.
      id = R.id.ivDash;
      AppCompatImageView ivDash = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDash == null) {
        break missingId;
      }

      id = R.id.ivImageItem;
      // The cast needs a ShapeableImageView. A plain ImageView under this ID throws a
      // ClassCastException instead of the missing-view error.
      ShapeableImageView itemImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.lytReward;
      LinearLayout rewardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView date = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      AppCompatTextView itemName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      AppCompatTextView username = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned views; the root cast is the last
      // check that can fail.
      return new RewardItemBinding((ConstraintLayout) rootView, topImage, ivDash, itemImage,
          rewardLayout, date, itemName, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
