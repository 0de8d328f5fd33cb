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
import com.eldarel.tsumoro.R.ViewIds;

import viewbinding.LayoutBinding;
import viewbinding.ViewLookup;

/**
 * Binds the card detail layout rooted in a CoordinatorLayout; the root is not stored and has no
 * getter here.
 */
public final class CardDetailBinding2 implements LayoutBinding {
  @NonNull
  public final MaterialButton continueButton;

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
   * The app bar and collapsing toolbar are required by bind but not exposed as fields.
   */
  private CardDetailBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton continueButton,
      @NonNull CollapsingToolbarLayout collapsingToolBar, @NonNull View dividerLine,
      @NonNull ImageView perksImage, @NonNull ImageView shareImage, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView expiredDateText, @NonNull TextView levelInfoText,
      @NonNull TextView programNameText, @NonNull ViewPager viewPager) {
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

  @NonNull
  public static CardDetailBinding2 bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always names the last attempted lookup, so the error message points at the first absent
    // view.
    missingId: {
      // The app bar is checked first, so with several views missing only this one is reported.
      id = ViewIds.activity_card_detail_app_bar_layout;
      AppBarLayout activityCardDetailAppBarLayout =
          (AppBarLayout) ViewLookup.findChildView(rootView, id);
      if (activityCardDetailAppBarLayout == null) {
        break missingId;
      }

      id = ViewIds.bContinue;
      MaterialButton continueButton = (MaterialButton) ViewLookup.findChildView(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolBar;
      CollapsingToolbarLayout collapsingToolBar =
          (CollapsingToolbarLayout) ViewLookup.findChildView(rootView, id);
      if (collapsingToolBar == null) {
        break missingId;
      }

      // Looked up as a plain View, so no cast can fail for the divider.
      id = ViewIds.dividerLine;
      View dividerLine = ViewLookup.findChildView(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = ViewIds.ivPerks;
      ImageView perksImage = (ImageView) ViewLookup.findChildView(rootView, id);
      if (perksImage == null) {
        break missingId;
      }

      id = ViewIds.ivShare;
      ImageView shareImage = (ImageView) ViewLookup.findChildView(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewLookup.findChildView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewLookup.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tvExpiredDate;
      TextView expiredDateText = (TextView) ViewLookup.findChildView(rootView, id);
      if (expiredDateText == null) {
        break missingId;
      }

      id = ViewIds.tvLevelInfo;
      TextView levelInfoText = (TextView) ViewLookup.findChildView(rootView, id);
      if (levelInfoText == null) {
        break missingId;
      }

      id = ViewIds.tvProgramName;
      TextView programNameText = (TextView) ViewLookup.findChildView(rootView, id);
      if (programNameText == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = (ViewPager) ViewLookup.findChildView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout fails with ClassCastException if bind receives a different
      // root type.
      return new CardDetailBinding2((CoordinatorLayout) rootView, activityCardDetailAppBarLayout,
          continueButton, collapsingToolBar, dividerLine, perksImage, shareImage, tabLayout,
          toolbar, expiredDateText, levelInfoText, programNameText, viewPager);
    }
    // Reached only through a break; the resource name makes the failing layout ID readable in the
    // crash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
