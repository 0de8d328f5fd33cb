/*
 * Maps an achievement card layout's child views onto typed fields so callers reach them without
 * repeated id lookups. The static bind method checks each expected id under the given root, casts
 * the root to a MaterialCardView and passes the found views to the private constructor, so a
 * binding exists only once every lookup has succeeded. The barrier is checked for presence but
 * kept in no field, so callers reach only the image, progress bar and text views, plus the card
 * through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.LabelProgressBar;

public final class AchievementCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final LabelProgressBar progressBar;

  @NonNull
  public final TextView tvAchievement;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTitle;

  private AchievementCardBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull ShapeableImageView imageView, @NonNull LabelProgressBar progressBar,
      @NonNull TextView tvAchievement, @NonNull TextView tvEndDate, @NonNull TextView tvReward,
      @NonNull TextView tvStatus, @NonNull TextView tvTarget, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.tvAchievement = tvAchievement;
    this.tvEndDate = tvEndDate;
    this.tvReward = tvReward;
    this.tvStatus = tvStatus;
    this.tvTarget = tvTarget;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same card object that bind cast and stored, so changes made through it show on the
   * bound view.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a MaterialCardView, since the success path casts it; any other root type
   * fails with a ClassCastException, and only after all nine lookups have passed.
   */
  @NonNull
  public static AchievementCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, when a lookup returns null and breaks out,
      // it still holds the id that failed; with both tvStatus and tvTitle absent, tvStatus is
      // reported because it is checked first.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.instabug.all.R.id.progressBar;
      LabelProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAchievement;
      TextView tvAchievement = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievement == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AchievementCardBinding((MaterialCardView) rootView, barrier, imageView,
          progressBar, tvAchievement, tvEndDate, tvReward, tvStatus, tvTarget, tvTitle);
    }
    // Reached only through a break; getResourceName turns the failing integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
