/*
 * Binds an already inflated view tree whose root is a CoordinatorLayout to ten child views: a
 * deactivatable colour pager, two info icons, a tab layout, a toolbar, four text views and a
 * second pager. There is no inflate method, so callers inflate the layout themselves and pass the
 * root to bind. bind looks the children up in a fixed order and stores every one it finds. A
 * missing child stops it with a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.DeactivatableViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LevelPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * colorPage is a DeactivatableViewPager while viewPager is a plain ViewPager. bind finds them by
   * different ids.
   */
  @NonNull
  public final DeactivatableViewPager colorPage;

  @NonNull
  public final ImageView ivInfoCircle;

  @NonNull
  public final ImageView ivInfoCrown;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvCurrentSpend;

  @NonNull
  public final TextView tvLevelType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private LevelPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DeactivatableViewPager colorPage, @NonNull ImageView ivInfoCircle,
      @NonNull ImageView ivInfoCrown, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull TextView tvCurrentLevel, @NonNull TextView tvCurrentSpend,
      @NonNull TextView tvLevelType, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.colorPage = colorPage;
    this.ivInfoCircle = ivInfoCircle;
    this.ivInfoCrown = ivInfoCrown;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvCurrentSpend = tvCurrentSpend;
    this.tvLevelType = tvLevelType;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelPagerBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the shared failure path after the labelled block
    // can name it. For example, with tabs missing, colorPage and both info icons are found, the
    // break fires at tabs, and the message reports the resource name for tabs.
    int id;
    missingId: {
      id = R.id.colorPage;
      DeactivatableViewPager colorPage = (DeactivatableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (colorPage == null) {
        break missingId;
      }

      id = R.id.ivInfoCircle;
      ImageView ivInfoCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfoCircle == null) {
        break missingId;
      }

      id = R.id.ivInfoCrown;
      ImageView ivInfoCrown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfoCrown == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentLevel;
      TextView tvCurrentLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tvCurrentSpend;
      TextView tvCurrentSpend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSpend == null) {
        break missingId;
      }

      id = R.id.tvLevelType;
      TextView tvLevelType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups. A tree with all ten children under a root
      // that is not a CoordinatorLayout therefore throws ClassCastException rather than the
      // missing-view exception.
      return new LevelPagerBinding((CoordinatorLayout) rootView, colorPage, ivInfoCircle,
          ivInfoCrown, tabs, toolbar, tvCurrentLevel, tvCurrentSpend, tvLevelType, tvTitle,
          viewPager);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know, and
    // that exception would then replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
