/*
 * Wraps an already inflated view tree for the referral completion screen and keeps the program
 * name text and the refer-more button in fields, together with the root. bind is the only way in:
 * it resolves the two required views, builds the instance, and then fills perksImage separately.
 * getRoot returns the root that was passed to bind.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_referral_complete.xml: callers: com/eldarel/wallet/ui/home/detail/referral/sms/ReferralCompleteFragment.kt; caller layouts: fragment_referral_complete.
 */
public final class FragmentReferralCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView programNameText;

  @NonNull
  public final MaterialButton referMoreButton;

  /** The perk's picture above its name. */
  public ImageView perksImage;

  private FragmentReferralCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView programNameText,
      @NonNull MaterialButton referMoreButton) {
    this.rootView = rootView;
    this.programNameText = programNameText;
    this.referMoreButton = referMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralCompleteBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the first missing view in the
    // exception.
    int id;
    missingId: {
      id = R.id.programNameText;
      TextView programNameText = ViewBindings.findChildViewById(rootView, id);
      if (programNameText == null) {
        break missingId;
      }

      id = R.id.referMoreButton;
      MaterialButton referMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (referMoreButton == null) {
        break missingId;
      }

      FragmentReferralCompleteBinding binding = new FragmentReferralCompleteBinding((ConstraintLayout) rootView, programNameText, referMoreButton);
      // perksImage is optional. Unlike the two required views, a missing id leaves it null here
      // instead of making bind throw.
      binding.perksImage = rootView.findViewById(R.id.perksImage);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
