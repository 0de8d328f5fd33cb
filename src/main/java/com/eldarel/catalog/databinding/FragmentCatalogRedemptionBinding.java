/*
 * Gives the catalog redemption screen typed, final references to its views so callers can use them
 * without repeated id lookups. The static bind takes a root that has already been inflated and
 * looks each required id up beneath it in a fixed order. It then either passes every view it found
 * to the private constructor or throws on the first id it cannot find. getRoot returns that same
 * root afterward, so the object only holds references into an existing hierarchy and never
 * inflates, attaches or detaches views itself.
 */
package com.eldarel.catalog.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.AppTabLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_catalog_redemption.xml: callers: com/eldarel/catalog/ui/CatalogRedemptionFragment.kt; caller layouts: fragment_catalog_redemption.
 */
public final class FragmentCatalogRedemptionBinding implements ViewBinding {
  /**
   * Same object bind received, narrowed to ConstraintLayout by a cast in bind; if the inflated
   * root is any other class, bind fails with ClassCastException even after every child was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null by construction, because bind checks each lookup
   * before the constructor can run, so callers need no null checks.
   */
  @NonNull
  public final MaterialButton bTabMore;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView cartButton;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final FrameLayout fBalance;

  /**
   * Only the container is bound here; fragments placed inside it are not reachable through this
   * object.
   */
  @NonNull
  public final FragmentContainerView fragmentSearch;

  @NonNull
  public final AppCompatImageView ivFilterCheck;

  @NonNull
  public final LinearLayout lTabMore;

  @NonNull
  public final ConstraintLayout lytStoreClosed;

  @NonNull
  public final ConstraintLayout lytTab;

  @NonNull
  public final RecyclerView rvBalance;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final AppCompatImageButton sortFilterButton;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check; it just stores references in the order bind passes them.
   */
  private FragmentCatalogRedemptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bTabMore,
      @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView cartButton,
      @NonNull TextInputEditText etSearch,
      @NonNull FrameLayout fBalance,
      @NonNull FragmentContainerView fragmentSearch,
      @NonNull AppCompatImageView ivFilterCheck,
      @NonNull LinearLayout lTabMore,
      @NonNull ConstraintLayout lytStoreClosed,
      @NonNull ConstraintLayout lytTab,
      @NonNull RecyclerView rvBalance,
      @NonNull ShimmerLayout shimmerLayout,
      @NonNull AppCompatImageButton sortFilterButton,
      @NonNull AppTabLayout tabLayout,
      @NonNull TextInputLayout tilSearch,
      @NonNull TextView titleText,
      @NonNull TextView tvCartCount,
      @NonNull TextView tvEmptyState,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bTabMore = bTabMore;
    this.backButton = backButton;
    this.cartButton = cartButton;
    this.etSearch = etSearch;
    this.fBalance = fBalance;
    this.fragmentSearch = fragmentSearch;
    this.ivFilterCheck = ivFilterCheck;
    this.lTabMore = lTabMore;
    this.lytStoreClosed = lytStoreClosed;
    this.lytTab = lytTab;
    this.rvBalance = rvBalance;
    this.shimmerLayout = shimmerLayout;
    this.sortFilterButton = sortFilterButton;
    this.tabLayout = tabLayout;
    this.tilSearch = tilSearch;
    this.titleText = titleText;
    this.tvCartCount = tvCartCount;
    this.tvEmptyState = tvEmptyState;
    this.viewPager = viewPager;
  }

  /**
   * Implements ViewBinding with the narrower ConstraintLayout type; the result is the exact view
   * given to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a view inflated from the matching layout. Each step stores its id before searching,
   * so when a search returns null the id variable still names the view that was missing. break
   * then leaves the labeled block, skipping the remaining lookups and the constructor.
   */
  @NonNull
  public static FragmentCatalogRedemptionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still in scope for the error message
    // after a break.
    int id;
    missingId: {
      // The order of lookups decides only which id is reported when several are missing: the first
      // one tried wins, so a layout lacking both bTabMore and viewPager reports bTabMore.
      id = R.id.bTabMore;
      // findChildViewById is generic, so a view that has this id but another class fails here with
      // ClassCastException instead of being treated as missing.
      MaterialButton bTabMore = ViewBindings.findChildViewById(rootView, id);
      if (bTabMore == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cartButton;
      AppCompatImageView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fBalance;
      FrameLayout fBalance = ViewBindings.findChildViewById(rootView, id);
      if (fBalance == null) {
        break missingId;
      }

      id = R.id.fragmentSearch;
      FragmentContainerView fragmentSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearch == null) {
        break missingId;
      }

      id = R.id.ivFilterCheck;
      AppCompatImageView ivFilterCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterCheck == null) {
        break missingId;
      }

      id = R.id.lTabMore;
      LinearLayout lTabMore = ViewBindings.findChildViewById(rootView, id);
      if (lTabMore == null) {
        break missingId;
      }

      id = R.id.lytStoreClosed;
      ConstraintLayout lytStoreClosed = ViewBindings.findChildViewById(rootView, id);
      if (lytStoreClosed == null) {
        break missingId;
      }

      id = R.id.lytTab;
      ConstraintLayout lytTab = ViewBindings.findChildViewById(rootView, id);
      if (lytTab == null) {
        break missingId;
      }

      id = R.id.rvBalance;
      RecyclerView rvBalance = ViewBindings.findChildViewById(rootView, id);
      if (rvBalance == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.sortFilterButton;
      AppCompatImageButton sortFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterButton == null) {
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

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups returned a view.
      return new FragmentCatalogRedemptionBinding((ConstraintLayout) rootView, bTabMore, backButton, cartButton, etSearch, fBalance, fragmentSearch, ivFilterCheck, lTabMore, lytStoreClosed, lytTab, rvBalance, shimmerLayout, sortFilterButton, tabLayout, tilSearch, titleText, tvCartCount, tvEmptyState, viewPager);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so a
    // missing etSearch is reported by name; it throws Resources.NotFoundException itself if the id
    // is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
