/*
 * Gives typed access to the views of the open-membership detail layout: a coordinator root with an
 * app bar, a collapsing toolbar, a shimmer view, price and benefit texts and a bottom button. Only
 * bind is offered, so the caller inflates the layout itself and passes the resulting root in. bind
 * resolves all fifteen child views by id and throws on the first one missing; otherwise it stores
 * them in final fields that are never reassigned.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_detail_open_membership.xml: callers: com/eldarel/wallet/ui/membership/detail/PrireTraDetailFragment.kt; caller layouts: fragment_detail_open_membership.
 */
public final class FragmentDetailOpenMembershipBinding implements ViewBinding {
  /**
   * The layout root passed to bind; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialButton bottomButton;

  @NonNull
  public final ConstraintLayout clSubscription;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A descendant with id coordinatorLayout, not the root. findChildViewById searches only inside
   * rootView's children, so this view and rootView are different views even though both are
   * CoordinatorLayouts.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as ConstraintLayout although its id begins with fl. The XML tag must stay a
   * ConstraintLayout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final AppCompatImageView ivLandingPage;

  /**
   * A ShimmerLayout from the io.supercharge library, which draws a moving highlight over its
   * children once its animation is started.
   */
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
   * Private: instances come only from bind, which has already checked that every view is non-null.
   */
  private FragmentDetailOpenMembershipBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView backButton,
      @NonNull MaterialButton bottomButton,
      @NonNull ConstraintLayout clSubscription,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout flBottom,
      @NonNull AppCompatImageView ivLandingPage,
      @NonNull ShimmerLayout shimmer,
      @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle,
      @NonNull TextView tvBenefit,
      @NonNull TextView tvInfoAlreadyHaveCard,
      @NonNull TextView tvPrice,
      @NonNull TextView tvRealPrice) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.bottomButton = bottomButton;
    this.clSubscription = clSubscription;
    this.collapsingToolbar = collapsingToolbar;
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the inflated root of fragment_detail_open_membership; a root from another layout fails
   * at its first missing id.
   */
  @NonNull
  public static FragmentDetailOpenMembershipBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was not found.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, and appBarLayout, which
      // is checked first, is the id reported.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomButton;
      MaterialButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.clSubscription;
      ConstraintLayout clSubscription = ViewBindings.findChildViewById(rootView, id);
      if (clSubscription == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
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

      id = R.id.ivLandingPage;
      AppCompatImageView ivLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingPage == null) {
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

      // Lookup order decides which id is reported: if tvPrice and tvRealPrice are both absent, the
      // message names tvPrice.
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

      // Reached only when all fifteen views were found; the cast requires a CoordinatorLayout
      // root.
      return new FragmentDetailOpenMembershipBinding((CoordinatorLayout) rootView, appBarLayout, backButton, bottomButton, clSubscription, collapsingToolbar, coordinatorLayout, flBottom, ivLandingPage, shimmer, toolbar, toolbarTitle, tvBenefit, tvInfoAlreadyHaveCard, tvPrice, tvRealPrice);
    }
    // getResourceName gives the package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
