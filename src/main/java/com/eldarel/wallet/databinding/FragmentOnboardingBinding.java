/*
 * Wraps a ConstraintLayout root together with a LinearLayout, a MaterialButton and a ViewPager
 * found beneath it. bind searches for the three children by id in order and throws a
 * NullPointerException carrying the resource name of the first one not found. Otherwise it builds
 * the instance through the private constructor, and getRoot returns that same root.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_onboarding.xml: callers: com/eldarel/wallet/ui/onboarding/OnboardingFragment.kt; caller layouts: fragment_item_onboarding,fragment_onboarding.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout circlesDot;

  @NonNull
  public final MaterialButton letsStartButton;

  @NonNull
  public final ViewPager viewPager;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout circlesDot,
      @NonNull MaterialButton letsStartButton,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.circlesDot = circlesDot;
    this.letsStartButton = letsStartButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circlesDot;
      // findChildViewById is generic, so the result is cast to LinearLayout on assignment; a view
      // of a different class under this id throws ClassCastException here instead of taking the
      // null branch.
      LinearLayout circlesDot = ViewBindings.findChildViewById(rootView, id);
      if (circlesDot == null) {
        break missingId;
      }

      id = R.id.letsStartButton;
      MaterialButton letsStartButton = ViewBindings.findChildViewById(rootView, id);
      if (letsStartButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all three children were found; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, circlesDot, letsStartButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
