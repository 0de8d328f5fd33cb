/*
 * Binds a referral pager to typed fields: a ViewPager, a TabLayout indicator, a close icon and a
 * refer-now button under a ConstraintLayout root. Only bind exists, so the view must come from an
 * inflation done elsewhere. bind finds the four children in order and passes them to the private
 * constructor, or throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferralPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton referNowButton;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ViewPager viewPager;

  private ReferralPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton referNowButton, @NonNull TabLayout indicator,
      @NonNull AppCompatImageView closeIcon, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.referNowButton = referNowButton;
    this.indicator = indicator;
    this.closeIcon = closeIcon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralPagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; `id` then names the missing view.
    int id;
    missingId: {
      id = R.id.btnReferNow;
      MaterialButton referNowButton = ViewBindings.findChildViewById(rootView, id);
      if (referNowButton == null) {
        break missingId;
      }

      // The cast comes after the button lookup. A root of another type throws ClassCastException
      // only if btnReferNow was found; a missing button still gives the NullPointerException
      // below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Uses the root already cast above rather than casting again.
      return new ReferralPagerBinding(rootLayout, referNowButton, indicator, closeIcon, viewPager);
    }
    // For example, a missing ivClose gives a message ending in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
