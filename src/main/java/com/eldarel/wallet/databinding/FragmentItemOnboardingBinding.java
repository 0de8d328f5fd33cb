/*
 * Keeps three views found under a ConstraintLayout root: two TextViews and an AppCompatImageView.
 * bind searches for them in order and throws a NullPointerException naming the first ID it cannot
 * find. Otherwise it builds the binding through the private constructor, with the root cast to
 * ConstraintLayout.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_item_onboarding.xml: callers: com/eldarel/wallet/ui/onboarding/OnboardingFragment.kt; caller layouts: fragment_item_onboarding,fragment_onboarding.
 */
public final class FragmentItemOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final AppCompatImageView onBoardImage;

  @NonNull
  public final TextView titleView;

  private FragmentItemOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionView,
      @NonNull AppCompatImageView onBoardImage,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.onBoardImage = onBoardImage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemOnboardingBinding bind(@NonNull View rootView) {
    // Updated before each lookup; if titleView is the only missing view, id ends as R.id.titleView
    // when the block is left and the message names that entry.
    int id;
    missingId: {
      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.onBoardImage;
      AppCompatImageView onBoardImage = ViewBindings.findChildViewById(rootView, id);
      if (onBoardImage == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root's class is first tested here: a root other than a ConstraintLayout passes the
      // three lookups and then fails with ClassCastException.
      return new FragmentItemOnboardingBinding((ConstraintLayout) rootView, descriptionView, onBoardImage, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
