/*
 * Gives a transaction history row typed access to its icon and its title, type, time, amount,
 * reward and group text views, under a LinearLayout root. The static bind method finds the seven
 * views under the given root by id and passes them with the root to the private constructor. It
 * throws on the first one that is missing.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.LinearLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/row_item_trx_history.xml: callers: app/history/TransactionHistoryAdapter.kt; caller layouts: row_item_trx_history.
 */
public final class RowItemTrxHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names here drop the tv/iv prefixes of their ids: amount comes from R.id.tvAmount, icon
   * from R.id.ivIcon, and likewise reward, time, title and type. Only tvGroup keeps its id name.
   */
  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView reward;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Plain TextView, unlike the AppCompatTextView fields, so any TextView under R.id.tvGroup passes
   * the cast.
   */
  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final AppCompatTextView type;

  private RowItemTrxHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView amount,
      @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView reward,
      @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView title,
      @NonNull TextView tvGroup,
      @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.icon = icon;
    this.reward = reward;
    this.time = time;
    this.title = title;
    this.tvGroup = tvGroup;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemTrxHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block with id left on the id that failed.
    missingId: {
      id = R.id.tvAmount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvReward;
      AppCompatTextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new RowItemTrxHistoryBinding((LinearLayout) rootView, amount, icon, reward, time, title, tvGroup, type);
    }
    // The message uses the resource id name, not the field name: a missing amount view is reported
    // under the tvAmount id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
