/*
 * Wraps an inflated layout so code can reach its ten child views through typed final fields
 * instead of repeated lookups. The static bind method is the only entry point. It looks each ID up
 * under the given root in a fixed order, stops at the first one that is absent, and otherwise
 * hands the root and all ten views to the private constructor. getRoot returns that root, which
 * bind casts to ConstraintLayout, so the view passed in must be of that type. No field changes
 * after construction.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.DeactivatableViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_info_level.xml: callers: com/eldarel/wallet/ui/home/detail/level/LevelDetailFragment.kt; caller layouts: fragment_info_level.
 */
public final class FragmentInfoLevelBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, narrowed
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeactivatableViewPager colorPage;

  @NonNull
  public final TextView currentLevelText;

  @NonNull
  public final TextView currentSpendText;

  @NonNull
  public final AppCompatImageView infoCircleIcon;

  @NonNull
  public final ImageView ivInfoCrown;

  @NonNull
  public final TextView levelTypeText;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor just stores them.
   */
  private FragmentInfoLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeactivatableViewPager colorPage,
      @NonNull TextView currentLevelText,
      @NonNull TextView currentSpendText,
      @NonNull AppCompatImageView infoCircleIcon,
      @NonNull ImageView ivInfoCrown,
      @NonNull TextView levelTypeText,
      @NonNull TabLayout tabs,
      @NonNull TextView titleText,
      @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.colorPage = colorPage;
    this.currentLevelText = currentLevelText;
    this.currentSpendText = currentSpendText;
    this.infoCircleIcon = infoCircleIcon;
    this.ivInfoCrown = ivInfoCrown;
    this.levelTypeText = levelTypeText;
    this.tabs = tabs;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants carry all ten IDs; the first
   * absent one ends the search and causes a NullPointerException naming it.
   */
  @NonNull
  public static FragmentInfoLevelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.colorPage;
      // findChildViewById searches only the root's children and their subtrees, not the root
      // itself, and returns null when nothing matches; the result is cast to the variable's type,
      // so a view of another class under this ID throws ClassCastException here.
      DeactivatableViewPager colorPage = ViewBindings.findChildViewById(rootView, id);
      if (colorPage == null) {
        break missingId;
      }

      id = R.id.currentLevelText;
      TextView currentLevelText = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelText == null) {
        break missingId;
      }

      id = R.id.currentSpendText;
      TextView currentSpendText = ViewBindings.findChildViewById(rootView, id);
      if (currentSpendText == null) {
        break missingId;
      }

      id = R.id.infoCircleIcon;
      AppCompatImageView infoCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoCircleIcon == null) {
        break missingId;
      }

      id = R.id.ivInfoCrown;
      ImageView ivInfoCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoCrown == null) {
        break missingId;
      }

      id = R.id.levelTypeText;
      TextView levelTypeText = ViewBindings.findChildViewById(rootView, id);
      if (levelTypeText == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentInfoLevelBinding((ConstraintLayout) rootView, colorPage, currentLevelText, currentSpendText, infoCircleIcon, ivInfoCrown, levelTypeText, tabs, titleText, toolbar, viewPager);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing tabs view
    // yields a message ending in :id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
