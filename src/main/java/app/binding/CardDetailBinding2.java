/*
 * Binds a CoordinatorLayout screen with an app bar, a collapsing toolbar, tabs, a pager, images,
 * texts and a button. bind checks twelve children by ID in a fixed order before it builds the
 * instance. Ten of them become public fields alongside the root. The app bar and the collapsing
 * toolbar are still required, so a layout without them cannot be bound. The class has no inflate
 * method, so callers must pass a view already inflated from a matching layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardDetailBinding2 implements ViewBinding {
  /**
   * The CoordinatorLayout that bind received, returned by getRoot; this is the view to place in a
   * window or parent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Typed as a plain View because bind requires only that the ID exist, not any particular widget
   * class.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView expiredDateText;

  @NonNull
  public final ImageView perksImage;

  @NonNull
  public final TextView levelInfoText;

  @NonNull
  public final TextView programNameText;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has confirmed that every argument was found
   * before calling this.
   */
  private CardDetailBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton continueButton,
      @NonNull CollapsingToolbarLayout collapsingToolBar, @NonNull View dividerLine,
      @NonNull ImageView perksImage, @NonNull ImageView shareImage, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView expiredDateText, @NonNull TextView levelInfoText,
      @NonNull TextView programNameText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.dividerLine = dividerLine;
    this.perksImage = perksImage;
    this.shareImage = shareImage;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.expiredDateText = expiredDateText;
    this.levelInfoText = levelInfoText;
    this.programNameText = programNameText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the twelve IDs in the order below and stops at the first absent one. If the app bar is
   * present but bContinue is missing, for instance, the exception names bContinue and no later ID
   * is checked.
   */
  @NonNull
  public static CardDetailBinding2 bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.activity_card_detail_app_bar_layout;
      // The app bar and, further down, the collapsing toolbar are looked up so that bind fails
      // when either is absent, even though the binding exposes neither of them.
      AppBarLayout activityCardDetailAppBarLayout =
          (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityCardDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.bContinue;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.collapsingToolBar;
      CollapsingToolbarLayout collapsingToolBar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolBar == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      // There is no cast here, so any view type carrying the dividerLine ID is accepted.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ivPerks;
      ImageView perksImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (perksImage == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView shareImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView expiredDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiredDateText == null) {
        break missingId;
      }

      id = R.id.tvLevelInfo;
      TextView levelInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelInfoText == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView programNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programNameText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all lookups succeed; a root of another
      // type then fails with ClassCastException instead of the missing-view error.
      return new CardDetailBinding2((CoordinatorLayout) rootView, activityCardDetailAppBarLayout,
          continueButton, collapsingToolBar, dividerLine, perksImage, shareImage, tabLayout,
          toolbar, expiredDateText, levelInfoText, programNameText, viewPager);
    }
    // id still holds the ID whose lookup returned null, because each break leaves the block right
    // after the assignment that set it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
