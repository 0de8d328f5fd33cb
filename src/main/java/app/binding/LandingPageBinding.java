/*
 * Gives typed access to the landing page views: app bar, collapsing toolbar, back and bottom
 * buttons, header image, shimmer layout and the title, benefit and price texts. Only bind is
 * offered, so callers pass a view that is already inflated and whose root is a ConstraintLayout.
 * bind searches eighteen child ids in declaration order and stops at the first absent one. The
 * layout must also contain fragmentContent, sCategory and sProgram. bind fails without them even
 * though no public field holds them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LandingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton bBack;

  @NonNull
  public final MaterialButton bBottom;

  @NonNull
  public final ConstraintLayout clSubscription;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final AppCompatImageView ivLandingPage;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvInfoAlreadyHaveCard;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRealPrice;

  /**
   * Arguments arrive in bind's lookup order. Five neighbouring TextView parameters and two
   * ConstraintLayout ones share a type, so a reordering at the call site would compile and
   * silently attach views to the wrong fields.
   */
  private LandingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton bBack,
      @NonNull MaterialButton bBottom, @NonNull ConstraintLayout clSubscription,
      @NonNull CollapsingToolbarLayout collapsingToolBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout flBottom,
      @NonNull FragmentContainerView fragmentContent, @NonNull AppCompatImageView ivLandingPage,
      @NonNull View sCategory, @NonNull View sProgram, @NonNull ShimmerLayout shimmer,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvBenefit,
      @NonNull TextView tvInfoAlreadyHaveCard, @NonNull TextView tvPrice,
      @NonNull TextView tvRealPrice) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bBack = bBack;
    this.bBottom = bBottom;
    this.clSubscription = clSubscription;
    this.collapsingToolBar = collapsingToolBar;
    this.coordinatorLayout = coordinatorLayout;
    this.flBottom = flBottom;
    this.ivLandingPage = ivLandingPage;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBenefit = tvBenefit;
    this.tvInfoAlreadyHaveCard = tvInfoAlreadyHaveCard;
    this.tvPrice = tvPrice;
    this.tvRealPrice = tvRealPrice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingPageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookups run top to bottom and the first null ends the search. For example, if every view
    // up to shimmer exists but shimmer does not, the message names shimmer, and toolbar and the
    // later ids are never checked.
    missingId: {
      id = R.id.appBarLayout;
      // Each typed assignment casts what findChildViewById returns. A view that has the right id
      // but an incompatible class fails here with ClassCastException, before the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bBack;
      ImageButton bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.bBottom;
      MaterialButton bBottom = ViewBindings.findChildViewById(rootView, id);
      if (bBottom == null) {
        break missingId;
      }

      id = R.id.clSubscription;
      ConstraintLayout clSubscription = ViewBindings.findChildViewById(rootView, id);
      if (clSubscription == null) {
        break missingId;
      }

      id = R.id.collapsingToolBar;
      CollapsingToolbarLayout collapsingToolBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolBar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.flBottom;
      ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FragmentContainerView fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.ivLandingPage;
      AppCompatImageView ivLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingPage == null) {
        break missingId;
      }

      id = R.id.sCategory;
      // sCategory and sProgram are declared as plain View, so a view of any class with these ids
      // satisfies the check.
      View sCategory = ViewBindings.findChildViewById(rootView, id);
      if (sCategory == null) {
        break missingId;
      }

      id = R.id.sProgram;
      View sProgram = ViewBindings.findChildViewById(rootView, id);
      if (sProgram == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvBenefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.tvInfoAlreadyHaveCard;
      TextView tvInfoAlreadyHaveCard = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAlreadyHaveCard == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRealPrice;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eighteen lookups succeed, so a missing
      // child id is reported before a wrong root type.
      return new LandingPageBinding((ConstraintLayout) rootView, appBarLayout, bBack, bBottom,
          clSubscription, collapsingToolBar, coordinatorLayout, flBottom, fragmentContent,
          ivLandingPage, sCategory, sProgram, shimmer, toolbar, toolbarTitle, tvBenefit,
          tvInfoAlreadyHaveCard, tvPrice, tvRealPrice);
    }
    // Only reached through a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
