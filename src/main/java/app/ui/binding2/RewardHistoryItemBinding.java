/*
 * Binds one entry of a reward history list: an icon, a label and the reward text under a
 * LinearLayout root. Both inflate overloads build the tree from the history layout and pass it to
 * bind. bind fails on the first of the three child IDs it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.eldarel.tsumoro.mgl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RewardHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView historyIcon;

  @NonNull
  public final TextView labelReward;

  @NonNull
  public final AppCompatTextView yourReward;

  private RewardHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView historyIcon, @NonNull TextView labelReward,
      @NonNull AppCompatTextView yourReward) {
    this.rootView = rootView;
    this.historyIcon = historyIcon;
    this.labelReward = labelReward;
    this.yourReward = yourReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivHistory, tvLabelReward, then tvYourReward. A break leaves id on the one that
    // failed, and the throw below reports it.
    missingId: {
      id = R.id.ivHistory;
      AppCompatImageView historyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.tvLabelReward;
      TextView labelReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelReward == null) {
        break missingId;
      }

      id = R.id.tvYourReward;
      AppCompatTextView yourReward = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (yourReward == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws a ClassCastException here.
      return new RewardHistoryItemBinding((LinearLayout) rootView, historyIcon, labelReward,
          yourReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RewardHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not turned into params until some caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching is a separate step, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.mgl_row_item_history_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
