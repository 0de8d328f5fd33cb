/*
 * Wraps a ConstraintLayout root and four views found inside it, a TextView and three ChipGroups,
 * as typed final fields. The static bind looks each child up by resource id in a fixed order; the
 * first null result aborts with an exception naming that id, and only a full set reaches the
 * private constructor. getRoot returns the root bind received.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.chip.ChipGroup;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_notification_pref.xml: callers: com/eldarel/wallet/ui/home/preferences/NotificationPrefFragment.kt; caller layouts: chip_layout,fragment_notification_pref.
 */
public final class FragmentNotificationPrefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final ChipGroup emailGroup;

  @NonNull
  public final ChipGroup pushNotificationGroup;

  @NonNull
  public final ChipGroup smsGroup;

  private FragmentNotificationPrefBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandText,
      @NonNull ChipGroup emailGroup,
      @NonNull ChipGroup pushNotificationGroup,
      @NonNull ChipGroup smsGroup) {
    this.rootView = rootView;
    this.brandText = brandText;
    this.emailGroup = emailGroup;
    this.pushNotificationGroup = pushNotificationGroup;
    this.smsGroup = smsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationPrefBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and lands on the throw below; id still holds the id of the
    // lookup that failed, so the message names the first missing view.
    missingId: {
      id = R.id.brandText;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.emailGroup;
      ChipGroup emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }

      id = R.id.pushNotificationGroup;
      ChipGroup pushNotificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationGroup == null) {
        break missingId;
      }

      id = R.id.smsGroup;
      ChipGroup smsGroup = ViewBindings.findChildViewById(rootView, id);
      if (smsGroup == null) {
        break missingId;
      }

      return new FragmentNotificationPrefBinding((ConstraintLayout) rootView, brandText, emailGroup, pushNotificationGroup, smsGroup);
    }
    // Example: with brandText and emailGroup present but pushNotificationGroup absent, the message
    // ends with the pushNotificationGroup resource name, and smsGroup is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
