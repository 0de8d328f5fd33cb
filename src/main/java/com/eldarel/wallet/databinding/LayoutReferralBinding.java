/*
 * Gives the referral section typed access to its button, inner container and text. The static bind
 * method is the only way to create it. It finds those three children under the given root by id
 * and passes them with the root to the private constructor, throwing on the first one that is
 * missing.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/layout_referral.xml: callers: referral/ReferralFragment.kt; caller layouts: layout_referral.
 */
public final class LayoutReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton referralButton;

  @NonNull
  public final ConstraintLayout referralLayout;

  @NonNull
  public final TextView referralText;

  private LayoutReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton referralButton,
      @NonNull ConstraintLayout referralLayout,
      @NonNull TextView referralText) {
    this.rootView = rootView;
    this.referralButton = referralButton;
    this.referralLayout = referralLayout;
    this.referralText = referralText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferralBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the exception below, with id left on the id that failed.
    missingId: {
      id = R.id.referralButton;
      MaterialButton referralButton = ViewBindings.findChildViewById(rootView, id);
      if (referralButton == null) {
        break missingId;
      }

      id = R.id.referralLayout;
      ConstraintLayout referralLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralLayout == null) {
        break missingId;
      }

      id = R.id.referralText;
      TextView referralText = ViewBindings.findChildViewById(rootView, id);
      if (referralText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the referralLayout child is a separate
      // ConstraintLayout found by id.
      return new LayoutReferralBinding((ConstraintLayout) rootView, referralButton, referralLayout, referralText);
    }
    // Example: if referralButton is found and referralLayout is not, the message ends with
    // R.id.referralLayout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
