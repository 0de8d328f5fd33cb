/*
 * Binds the achievement detail screen's view tree to typed fields. The static bind looks up each
 * required child by ID in a fixed order, then hands the found views to the private constructor,
 * which only stores them. There is no inflate method, so callers pass in a tree that is already
 * inflated and whose root is a CoordinatorLayout. Several views must exist but are not kept as
 * fields: the shimmer image, two linear layouts, the main and target layouts, three numbered text
 * views, four label texts and the divider. A missing view stops bind with a NullPointerException
 * that names its resource.
 */
package app.binding;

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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.LabelProgressBar;

import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per kept view. Instances come only from bind, because the constructor is
 * private.
 */
public final class AchievementDetailBinding implements ViewBinding {
  /**
   * The view passed to bind after its cast to CoordinatorLayout; it stays private and is exposed
   * only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final ConstraintLayout rewardLayout;

  /**
   * The description and reward sections are ConstraintLayouts, but this section is looked up and
   * stored as a LinearLayout. A layout that gives lytStatistic another view class makes the typed
   * assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout statisticLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A LabelProgressBar from the app's common widget package; bind reads its ID constant from a
   * different R class than most views here.
   */
  @NonNull
  public final LabelProgressBar progressBar;

  @NonNull
  public final RecyclerView rewardsList;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleText;

  @NonNull
  public final TextView achieveText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView imageView;

  private AchievementDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout descriptionLayout, @NonNull ConstraintLayout rewardLayout,
      @NonNull LinearLayout statisticLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull LabelProgressBar progressBar, @NonNull RecyclerView rewardsList,
      @NonNull ShimmerLayout shimmerLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleText, @NonNull TextView achieveText,
      @NonNull TextView descriptionText, @NonNull TextView targetText, @NonNull TextView periodText,
      @NonNull TextView titleText, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.descriptionLayout = descriptionLayout;
    this.rewardLayout = rewardLayout;
    this.statisticLayout = statisticLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.rewardsList = rewardsList;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.toolbarTitleText = toolbarTitleText;
    this.achieveText = achieveText;
    this.descriptionText = descriptionText;
    this.targetText = targetText;
    this.periodText = periodText;
    this.titleText = titleText;
    this.imageView = imageView;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower CoordinatorLayout type and returns the same
   * instance on each call.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up all 30 required children in the fixed order below and keeps 17 of them; the rest only
   * have to exist. A root that is not a CoordinatorLayout passes every lookup and then fails the
   * cast at construction with ClassCastException.
   */
  @NonNull
  public static AchievementDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; `id` then names the missing view.
    int id;
    // A failed check breaks out of this labeled block and skips the return at its end, so the code
    // after the block runs only when a view is missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Required although no field keeps it: a layout without ivShimmer makes bind throw even when
      // every stored view is present.
      id = R.id.ivShimmer;
      AppCompatImageView shimmerImage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImage == null) {
        break missingId;
      }

      // The constant comes from a different R class than its neighbours. The lookup matches only
      // the integer, so it finds the view only if that value equals the ID the inflated layout
      // gives it.
      id = com.instabug.all.R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.lytDescription;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.lytMain;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.lytReward;
      ConstraintLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.lytStatistic;
      LinearLayout statisticLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticLayout == null) {
        break missingId;
      }

      id = R.id.lytTarget;
      ConstraintLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = com.instabug.all.R.id.progressBar;
      LabelProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The three numbered text views are checked and then dropped; they count only as required
      // parts of the tree.
      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.tvAchieve;
      TextView achieveText = ViewBindings.findChildViewById(rootView, id);
      if (achieveText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The four label texts, like the numbered ones, are presence checks only.
      id = R.id.tvLabelAchieve;
      TextView labelAchieveText = ViewBindings.findChildViewById(rootView, id);
      if (labelAchieveText == null) {
        break missingId;
      }

      id = R.id.tvLabelDescription;
      TextView labelDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (labelDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvLabelRewards;
      TextView labelRewardsText = ViewBindings.findChildViewById(rootView, id);
      if (labelRewardsText == null) {
        break missingId;
      }

      id = R.id.tvLabelTarget;
      TextView labelTargetText = ViewBindings.findChildViewById(rootView, id);
      if (labelTargetText == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class with this ID passes the check.
      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeed. Arguments must follow the constructor's
      // parameter order; many neighbouring parameters share a type, so a swap would still compile.
      return new AchievementDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, descriptionLayout, rewardLayout, statisticLayout,
          nestedScrollView, progressBar, rewardsList, shimmerLayout, toolbar, toolbarTitleText,
          achieveText, descriptionText, targetText, periodText, titleText, imageView);
    }
    // Turns the int ID into its full resource name of the form package:id/entry; for example, a
    // missing tvPeriod gives a message ending in id/tvPeriod. getResourceName throws
    // Resources.NotFoundException instead when these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
