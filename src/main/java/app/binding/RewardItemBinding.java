/*
 * Gives typed access to a reward row: an icon plus text views for amount, group, reward, time,
 * title and type. Only bind exists, taking an already inflated row whose root must be a
 * LinearLayout. bind checks eight ids in order and throws on the first one it cannot find. tvDot
 * is among the required ids, though no field keeps it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RewardItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvAmount;

  public final TextView tvGroup;

  public final AppCompatTextView tvReward;

  public final AppCompatTextView tvTime;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvType;

  /**
   * Parameters follow bind's lookup order. Most are AppCompatTextView, so an accidental swap of
   * two of them would compile and bind the wrong text to a field.
   */
  private RewardItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDot, @NonNull TextView tvGroup,
      @NonNull AppCompatTextView tvReward, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvGroup = tvGroup;
    this.tvReward = tvReward;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // For example, if ivIcon and tvAmount are found but tvDot is missing, id equals R.id.tvDot at
    // the throw, and tvGroup onward are never searched.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDot;
      AppCompatTextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      // tvGroup is typed as plain TextView while its neighbours are AppCompatTextView, so the
      // layout may use either class for this id.
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvReward;
      AppCompatTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after every lookup succeeds.
      return new RewardItemBinding((LinearLayout) rootView, ivIcon, tvAmount, tvDot, tvGroup,
          tvReward, tvTime, tvTitle, tvType);
    }
    // id is the id whose lookup returned null, turned into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
