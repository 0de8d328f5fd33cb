/*
 * Collects twenty views beneath a ConstraintLayout root into public final fields: seven
 * MaterialButtons, four AppCompatImageViews, a LinearLayout and two nested ConstraintLayouts, a
 * Toolbar, two TextViews, a ViewPager2, the app's BannerView and an ExpandableLayout. The static
 * bind method is the sole way to build an instance. It looks the views up one by one in the order
 * of the constructor's parameters, stops at the first missing one and throws a
 * NullPointerException with its resource name. Only after all twenty are found does it cast the
 * root and call the private constructor, which assigns each field once.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.BannerView;
import com.google.android.material.button.MaterialButton;
import net.cachapa.expandablelayout.ExpandableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_home_wallet.xml: callers: com/eldarel/wallet/ui/home/HomeWalletFragment.kt, com/eldarel/wallet/ui/home/HomeWalletBindingRef.kt; caller layouts: fragment_home_wallet.
 */
public final class FragmentHomeWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btAddCard through btnRemoveCard are the seven MaterialButton fields; each is required, so
   * removing any of their IDs from the layout makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final MaterialButton btAddCard;

  @NonNull
  public final MaterialButton btMyVoucher;

  @NonNull
  public final MaterialButton btNotification;

  @NonNull
  public final MaterialButton btProfile;

  @NonNull
  public final MaterialButton btScanQr;

  @NonNull
  public final MaterialButton btnHide;

  @NonNull
  public final MaterialButton btnRemoveCard;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * A ConstraintLayout nested under the root, separate from rootView; bind casts whatever view has
   * this ID to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout lytSelection;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Typed as the app's BannerView widget, so the layout must place that class or a subclass under
   * this ID.
   */
  @NonNull
  public final BannerView homeBanner;

  @NonNull
  public final AppCompatImageView ivPlusSelect;

  @NonNull
  public final AppCompatImageView ivRipple2;

  @NonNull
  public final AppCompatImageView ivRipple3;

  @NonNull
  public final ConstraintLayout lytActions;

  /**
   * Declared as an ExpandableLayout, so the view carrying R.id.shimmerLayout must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ExpandableLayout shimmerLayout;

  @NonNull
  public final TextView tvInfo;

  private FragmentHomeWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAddCard,
      @NonNull MaterialButton btMyVoucher,
      @NonNull MaterialButton btNotification,
      @NonNull MaterialButton btProfile,
      @NonNull MaterialButton btScanQr,
      @NonNull MaterialButton btnHide,
      @NonNull MaterialButton btnRemoveCard,
      @NonNull AppCompatImageView ivRefresh,
      @NonNull LinearLayout llSearch,
      @NonNull ConstraintLayout lytSelection,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvSelected,
      @NonNull ViewPager2 viewPager2,
      @NonNull BannerView homeBanner,
      @NonNull AppCompatImageView ivPlusSelect,
      @NonNull AppCompatImageView ivRipple2,
      @NonNull AppCompatImageView ivRipple3,
      @NonNull ConstraintLayout lytActions,
      @NonNull ExpandableLayout shimmerLayout,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btAddCard = btAddCard;
    this.btMyVoucher = btMyVoucher;
    this.btNotification = btNotification;
    this.btProfile = btProfile;
    this.btScanQr = btScanQr;
    this.btnHide = btnHide;
    this.btnRemoveCard = btnRemoveCard;
    this.ivRefresh = ivRefresh;
    this.llSearch = llSearch;
    this.lytSelection = lytSelection;
    this.toolbar = toolbar;
    this.tvSelected = tvSelected;
    this.viewPager2 = viewPager2;
    this.homeBanner = homeBanner;
    this.ivPlusSelect = ivPlusSelect;
    this.ivRipple2 = ivRipple2;
    this.ivRipple3 = ivRipple3;
    this.lytActions = lytActions;
    this.shimmerLayout = shimmerLayout;
    this.tvInfo = tvInfo;
  }

  /**
   * Returns the same view passed to bind, typed as ConstraintLayout rather than View through the
   * covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWalletBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is assigned before each search so that, after a
    // break, it names the view that failed.
    int id;
    missingId: {
      id = R.id.btAddCard;
      // The type comes from the variable: a view found under this ID but of another class raises
      // ClassCastException here, not the missing-view error.
      MaterialButton btAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btAddCard == null) {
        break missingId;
      }

      id = R.id.btMyVoucher;
      MaterialButton btMyVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btMyVoucher == null) {
        break missingId;
      }

      id = R.id.btNotification;
      MaterialButton btNotification = ViewBindings.findChildViewById(rootView, id);
      if (btNotification == null) {
        break missingId;
      }

      id = R.id.btProfile;
      MaterialButton btProfile = ViewBindings.findChildViewById(rootView, id);
      if (btProfile == null) {
        break missingId;
      }

      id = R.id.btScanQr;
      MaterialButton btScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btScanQr == null) {
        break missingId;
      }

      id = R.id.btnHide;
      MaterialButton btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btnRemoveCard;
      MaterialButton btnRemoveCard = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCard == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.lytSelection;
      ConstraintLayout lytSelection = ViewBindings.findChildViewById(rootView, id);
      if (lytSelection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      // Lookups continue in constructor order, and that order decides which ID is reported when
      // more than one is missing; for example, if both viewPager2 and tvInfo are absent, the
      // message names viewPager2.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.homeBanner;
      BannerView homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.ivPlusSelect;
      AppCompatImageView ivPlusSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusSelect == null) {
        break missingId;
      }

      id = R.id.ivRipple2;
      AppCompatImageView ivRipple2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRipple2 == null) {
        break missingId;
      }

      id = R.id.ivRipple3;
      AppCompatImageView ivRipple3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRipple3 == null) {
        break missingId;
      }

      id = R.id.lytActions;
      ConstraintLayout lytActions = ViewBindings.findChildViewById(rootView, id);
      if (lytActions == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ExpandableLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the view passed to bind
      // to be a ConstraintLayout, otherwise ClassCastException is thrown here.
      return new FragmentHomeWalletBinding((ConstraintLayout) rootView, btAddCard, btMyVoucher, btNotification, btProfile, btScanQr, btnHide, btnRemoveCard, ivRefresh, llSearch, lytSelection, toolbar, tvSelected, viewPager2, homeBanner, ivPlusSelect, ivRipple2, ivRipple3, lytActions, shimmerLayout, tvInfo);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception text
    // reads as the prefix followed by that name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
