package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/activity_perks_confirmation.xml: callers: com/eldarel/wallet/ui/home/detail/perk/detail/PerkConfirmationFragment.kt; caller layouts: activity_perks_confirmation.
 */
public final class ActivityPerksConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bOk;

  @NonNull
  public final ImageView ivPerks;

  @NonNull
  public final LinearLayout llPerkStatus;

  @NonNull
  public final TextView tvPerkMessage;

  @NonNull
  public final TextView tvPerkReason;

  @NonNull
  public final TextView tvPerkStatus;

  @NonNull
  public final TextView tvProgramName;

  private ActivityPerksConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bOk,
      @NonNull ImageView ivPerks,
      @NonNull LinearLayout llPerkStatus,
      @NonNull TextView tvPerkMessage,
      @NonNull TextView tvPerkReason,
      @NonNull TextView tvPerkStatus,
      @NonNull TextView tvProgramName) {
    this.rootView = rootView;
    this.bOk = bOk;
    this.ivPerks = ivPerks;
    this.llPerkStatus = llPerkStatus;
    this.tvPerkMessage = tvPerkMessage;
    this.tvPerkReason = tvPerkReason;
    this.tvPerkStatus = tvPerkStatus;
    this.tvProgramName = tvProgramName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerksConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bOk;
      MaterialButton bOk = ViewBindings.findChildViewById(rootView, id);
      if (bOk == null) {
        break missingId;
      }

      id = R.id.ivPerks;
      ImageView ivPerks = ViewBindings.findChildViewById(rootView, id);
      if (ivPerks == null) {
        break missingId;
      }

      id = R.id.llPerkStatus;
      LinearLayout llPerkStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPerkStatus == null) {
        break missingId;
      }

      id = R.id.tvPerkMessage;
      TextView tvPerkMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPerkMessage == null) {
        break missingId;
      }

      id = R.id.tvPerkReason;
      TextView tvPerkReason = ViewBindings.findChildViewById(rootView, id);
      if (tvPerkReason == null) {
        break missingId;
      }

      id = R.id.tvPerkStatus;
      TextView tvPerkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPerkStatus == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      return new ActivityPerksConfirmationBinding((ConstraintLayout) rootView, bOk, ivPerks, llPerkStatus, tvPerkMessage, tvPerkReason, tvPerkStatus, tvProgramName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
