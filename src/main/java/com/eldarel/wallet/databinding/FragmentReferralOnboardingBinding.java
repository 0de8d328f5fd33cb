/*
 * Checks an inflated onboarding layout for its close icon, tab indicator, refer-now button and
 * pager, and keeps typed references to them plus the root. bind looks the four views up in a fixed
 * order and either returns a fully populated instance or throws. Nothing is optional, so every
 * field is non-null once construction succeeds.
 */
package com.eldarel.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_referral_onboarding.xml: callers: com/eldarel/wallet/ui/home/detail/referral/onBoarding/ReferralOnBoardingFragment.kt; caller layouts: fragment_referral_onboarding.
 */
public final class FragmentReferralOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final MaterialButton referNowButton;

  @NonNull
  public final ViewPager viewPager;

  private FragmentReferralOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon,
      @NonNull TabLayout indicator,
      @NonNull MaterialButton referNowButton,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.indicator = indicator;
    this.referNowButton = referNowButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the throw below and skips the constructor,
    // so a partial binding is never returned.
    missingId: {
      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.referNowButton;
      MaterialButton referNowButton = ViewBindings.findChildViewById(rootView, id);
      if (referNowButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type fails with
      // ClassCastException even when all four children were found.
      return new FragmentReferralOnboardingBinding((ConstraintLayout) rootView, closeIcon, indicator, referNowButton, viewPager);
    }
    // getResourceName turns the numeric id left in id into its resource name, for example the
    // entry for viewPager when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
