/*
 * Binds a search screen: back, cancel and scan controls, a search field, a motion toolbar, a
 * shimmer, tabs, a view pager and a fragment container, all under a ConstraintLayout root. bind
 * looks up twelve ids in a fixed order and builds the binding through the private constructor only
 * when all are found. Nine of the found views are kept in public fields, while the app bar,
 * relativeLayout4 and the search field's TextInputLayout are only required to exist.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.AppTabLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton bBack;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final AppCompatImageView btScan;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final MotionLayout motionToolbar;

  @NonNull
  public final FragmentContainerView searchFragment;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind; appBarLayout, relativeLayout4 and tilSearch are
   * accepted but not stored, which leaves etSearch reachable while tilSearch is not.
   */
  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton bBack, @NonNull Button bCancel, @NonNull AppCompatImageView btScan,
      @NonNull TextInputEditText etSearch, @NonNull MotionLayout motionToolbar,
      @NonNull RelativeLayout relativeLayout4, @NonNull FragmentContainerView searchFragment,
      @NonNull ShimmerLayout shimmer, @NonNull AppTabLayout tabLayout,
      @NonNull TextInputLayout tilSearch, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bBack = bBack;
    this.bCancel = bCancel;
    this.btScan = btScan;
    this.etSearch = etSearch;
    this.motionToolbar = motionToolbar;
    this.searchFragment = searchFragment;
    this.shimmer = shimmer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; lookups search beneath it, and the cast at construction
   * comes only after all twelve succeed.
   */
  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // Because appBarLayout is checked first, a layout lacking both it and viewPager reports
      // appBarLayout.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Each assignment narrows findChildViewById's generic result, so a view with the right id
      // but the wrong class, say a plain View under bBack, throws ClassCastException rather than
      // breaking out.
      id = R.id.bBack;
      ImageButton bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.bCancel;
      Button bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.btScan;
      AppCompatImageView btScan = ViewBindings.findChildViewById(rootView, id);
      if (btScan == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.motionToolbar;
      MotionLayout motionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (motionToolbar == null) {
        break missingId;
      }

      // relativeLayout4 is required only as a presence check; no field keeps it.
      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      FragmentContainerView searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AppTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tilSearch;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      // viewPager is checked last, so it is reported only once all eleven earlier ids were found.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the three unstored views sit among
      // them and are dropped there.
      return new SearchBinding((ConstraintLayout) rootView, appBarLayout, bBack, bCancel, btScan,
          etSearch, motionToolbar, relativeLayout4, searchFragment, shimmer, tabLayout, tilSearch,
          viewPager);
    }
    // Only a break reaches this line, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
