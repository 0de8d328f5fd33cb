/*
 * Binds an onboarding screen whose ConstraintLayout root holds a ViewPager, a LinearLayout of dots
 * and a start button. Only bind is offered, so the caller supplies an inflated view. bind resolves
 * btLetsStart, circlesDot and viewPager in that order and throws a NullPointerException naming the
 * first one it cannot find. Otherwise it returns a binding whose getRoot gives back the same root
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout circlesDot;

  @NonNull
  public final MaterialButton letsStartButton;

  @NonNull
  public final ViewPager viewPager;

  private OnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton letsStartButton, @NonNull LinearLayout circlesDot,
      @NonNull ConstraintLayout rootLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.letsStartButton = letsStartButton;
    this.circlesDot = circlesDot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btLetsStart;
      MaterialButton letsStartButton = ViewBindings.findChildViewById(rootView, id);
      if (letsStartButton == null) {
        break missingId;
      }

      id = R.id.circlesDot;
      LinearLayout circlesDot = ViewBindings.findChildViewById(rootView, id);
      if (circlesDot == null) {
        break missingId;
      }

      // This cast sits between lookups. With a wrong root type, a missing btLetsStart or
      // circlesDot is still reported, but a missing viewPager is not, because ClassCastException
      // is thrown first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new OnboardingBinding((ConstraintLayout) rootView, letsStartButton, circlesDot,
          rootLayout, viewPager);
    }
    // Example: when only viewPager is absent, id was set to R.id.viewPager just before the third
    // break, so that ID is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
