/*
 * Collects seventeen views under a CoordinatorLayout root into public final fields: an
 * AppBarLayout and CollapsingToolbarLayout from the Material library, a Toolbar, a
 * NestedScrollView, a ShimmerLayout, six TextViews, an AppCompatImageView, two ConstraintLayouts,
 * a LinearLayout, the app's LabelProgressBar and a RecyclerView. bind finds them by ID in
 * constructor order and, if all are present, casts the root to CoordinatorLayout and calls the
 * private constructor. A null from any lookup ends the search at that view and throws a
 * NullPointerException naming its resource ID.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.LabelProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_mission_detail.xml: callers: com/eldarel/wallet/ui/home/detail/mission/MissionDetailFragment.kt; caller layouts: fragment_mission_detail.
 */
public final class FragmentMissionDetailBinding implements ViewBinding {
  /**
   * The root type is CoordinatorLayout, so getRoot returns that class and bind requires the passed
   * view to be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Declared as the ShimmerLayout class; the view with this ID must be that class or a subclass.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView achieveText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout lytDescription;

  @NonNull
  public final ConstraintLayout lytReward;

  @NonNull
  public final LinearLayout lytStatistic;

  @NonNull
  public final TextView periodText;

  /**
   * Typed as the app's LabelProgressBar widget, so the layout must declare that class under this
   * ID for the assignment in bind to succeed.
   */
  @NonNull
  public final LabelProgressBar progressBar;

  @NonNull
  public final RecyclerView rewardsList;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Last field and last lookup in bind, so it is reported as missing only when the sixteen earlier
   * views were all found.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  private FragmentMissionDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ShimmerLayout shimmerLayout,
      @NonNull TextView toolbarTitle,
      @NonNull TextView achieveText,
      @NonNull TextView descriptionText,
      @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout lytDescription,
      @NonNull ConstraintLayout lytReward,
      @NonNull LinearLayout lytStatistic,
      @NonNull TextView periodText,
      @NonNull LabelProgressBar progressBar,
      @NonNull RecyclerView rewardsList,
      @NonNull TextView targetText,
      @NonNull TextView titleText,
      @NonNull Toolbar toolbar,
      @NonNull AppBarLayout appBarLayout) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.nestedScrollView = nestedScrollView;
    this.shimmerLayout = shimmerLayout;
    this.toolbarTitle = toolbarTitle;
    this.achieveText = achieveText;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.lytDescription = lytDescription;
    this.lytReward = lytReward;
    this.lytStatistic = lytStatistic;
    this.periodText = periodText;
    this.progressBar = progressBar;
    this.rewardsList = rewardsList;
    this.targetText = targetText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.appBarLayout = appBarLayout;
  }

  /**
   * The override narrows ViewBinding's View return type to CoordinatorLayout, letting callers use
   * coordinator-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionDetailBinding bind(@NonNull View rootView) {
    // Records the ID being searched for; after a break it still holds that ID, which the error
    // path converts to a name.
    int id;
    missingId: {
      id = R.id.collapsingToolbarLayout;
      // The generic return type is inferred from the variable, so a view with this ID that is not
      // a CollapsingToolbarLayout raises ClassCastException here instead of reaching the
      // missing-view path.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.achieveText;
      TextView achieveText = ViewBindings.findChildViewById(rootView, id);
      if (achieveText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lytDescription;
      ConstraintLayout lytDescription = ViewBindings.findChildViewById(rootView, id);
      if (lytDescription == null) {
        break missingId;
      }

      // The order of these searches matters for reporting: if lytReward and progressBar are both
      // missing, the break happens at lytReward and the exception names it.
      id = R.id.lytReward;
      ConstraintLayout lytReward = ViewBindings.findChildViewById(rootView, id);
      if (lytReward == null) {
        break missingId;
      }

      id = R.id.lytStatistic;
      LinearLayout lytStatistic = ViewBindings.findChildViewById(rootView, id);
      if (lytStatistic == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LabelProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewardsList;
      RecyclerView rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = R.id.targetText;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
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

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // All seventeen lookups succeeded when execution gets here; the CoordinatorLayout cast is
      // the final check and fails with ClassCastException for a root of another class.
      return new FragmentMissionDetailBinding((CoordinatorLayout) rootView, collapsingToolbarLayout, nestedScrollView, shimmerLayout, toolbarTitle, achieveText, descriptionText, imageView, lytDescription, lytReward, lytStatistic, periodText, progressBar, rewardsList, targetText, titleText, toolbar, appBarLayout);
    }
    // Reached only by a break out of missingId; the label and this local share a name but live in
    // separate Java namespaces, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind receive
    // either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
