/*
 * Holds typed references to the e-voucher detail screen: a coordinator layout, five buttons, the
 * voucher image, code and store lists, a shimmer placeholder, a status widget, several section
 * containers and ten text views. bind looks up twenty-six child ids in a fixed order under the
 * given root and constructs the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the root, cast to
 * ConstraintLayout during bind, not the coordinator.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.EVoucherStatusView;
import com.google.android.material.button.MaterialButton;
import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_voucher_detail.xml: callers: com/eldarel/wallet/ui/home/evoucher/VoucherDetailFragment.kt; caller layouts: fragment_voucher_detail,row_item_external_code.
 */
public final class FragmentVoucherDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The CoordinatorLayout is a descendant found by id, separate from the root; callers needing the
   * outermost view use getRoot instead.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MaterialButton btBack;

  @NonNull
  public final MaterialButton btChat;

  @NonNull
  public final MaterialButton btOption;

  @NonNull
  public final MaterialButton btRedeem;

  @NonNull
  public final MaterialButton btShowCode;

  @NonNull
  public final AppCompatImageView ivEvoucherImage;

  /**
   * llEVoucherCode is located only; this binding adds nothing to it.
   */
  @NonNull
  public final LinearLayout llEVoucherCode;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final ConstraintLayout lytOverview;

  @NonNull
  public final ConstraintLayout lytStoreAcceptance;

  @NonNull
  public final ConstraintLayout lytTnc;

  @NonNull
  public final RecyclerView rvCodes;

  @NonNull
  public final RecyclerView rvStores;

  /**
   * ShimmerLayout comes from the io.supercharge shimmer library. Binding only locates it, so
   * starting or stopping the shimmer animation is up to the caller.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * slStatus is an EVoucherStatusView; bind checks only its id and class.
   */
  @NonNull
  public final EVoucherStatusView slStatus;

  @NonNull
  public final TextView tvEVoucherName;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvGuideLink;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvSeeAllOverview;

  @NonNull
  public final TextView tvSeeAllTnc;

  @NonNull
  public final TextView tvStoreNearSeeAll;

  @NonNull
  public final TextView tvTnc;

  /**
   * Takes twenty-seven parameters: the root followed by the twenty-six found views in lookup
   * order. Only bind calls it.
   */
  private FragmentVoucherDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinator,
      @NonNull MaterialButton btBack,
      @NonNull MaterialButton btChat,
      @NonNull MaterialButton btOption,
      @NonNull MaterialButton btRedeem,
      @NonNull MaterialButton btShowCode,
      @NonNull AppCompatImageView ivEvoucherImage,
      @NonNull LinearLayout llEVoucherCode,
      @NonNull ConstraintLayout lyContainer,
      @NonNull ConstraintLayout lytOverview,
      @NonNull ConstraintLayout lytStoreAcceptance,
      @NonNull ConstraintLayout lytTnc,
      @NonNull RecyclerView rvCodes,
      @NonNull RecyclerView rvStores,
      @NonNull ShimmerLayout shimmerLayout,
      @NonNull EVoucherStatusView slStatus,
      @NonNull TextView tvEVoucherName,
      @NonNull TextView tvExpiredDate,
      @NonNull TextView tvGuide,
      @NonNull TextView tvGuideLink,
      @NonNull TextView tvLoading,
      @NonNull TextView tvOverview,
      @NonNull TextView tvSeeAllOverview,
      @NonNull TextView tvSeeAllTnc,
      @NonNull TextView tvStoreNearSeeAll,
      @NonNull TextView tvTnc) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.btBack = btBack;
    this.btChat = btChat;
    this.btOption = btOption;
    this.btRedeem = btRedeem;
    this.btShowCode = btShowCode;
    this.ivEvoucherImage = ivEvoucherImage;
    this.llEVoucherCode = llEVoucherCode;
    this.lyContainer = lyContainer;
    this.lytOverview = lytOverview;
    this.lytStoreAcceptance = lytStoreAcceptance;
    this.lytTnc = lytTnc;
    this.rvCodes = rvCodes;
    this.rvStores = rvStores;
    this.shimmerLayout = shimmerLayout;
    this.slStatus = slStatus;
    this.tvEVoucherName = tvEVoucherName;
    this.tvExpiredDate = tvExpiredDate;
    this.tvGuide = tvGuide;
    this.tvGuideLink = tvGuideLink;
    this.tvLoading = tvLoading;
    this.tvOverview = tvOverview;
    this.tvSeeAllOverview = tvSeeAllOverview;
    this.tvSeeAllTnc = tvSeeAllTnc;
    this.tvStoreNearSeeAll = tvStoreNearSeeAll;
    this.tvTnc = tvTnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherDetailBinding bind(@NonNull View rootView) {
    // Updated before each of the twenty-six lookups, so when the block is left early it holds the
    // id that returned null.
    int id;
    missingId: {
      // Lookup starts with coordinator. If both it and a later view are missing, the exception
      // names coordinator, since the first break ends the search.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.btBack;
      MaterialButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btChat;
      MaterialButton btChat = ViewBindings.findChildViewById(rootView, id);
      if (btChat == null) {
        break missingId;
      }

      id = R.id.btOption;
      MaterialButton btOption = ViewBindings.findChildViewById(rootView, id);
      if (btOption == null) {
        break missingId;
      }

      id = R.id.btRedeem;
      MaterialButton btRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btRedeem == null) {
        break missingId;
      }

      // btShowCode is one of five buttons found in a row. All share the MaterialButton class, so
      // the type check alone cannot tell them apart; only the id does.
      id = R.id.btShowCode;
      MaterialButton btShowCode = ViewBindings.findChildViewById(rootView, id);
      if (btShowCode == null) {
        break missingId;
      }

      id = R.id.ivEvoucherImage;
      AppCompatImageView ivEvoucherImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEvoucherImage == null) {
        break missingId;
      }

      // Containers and their contents are looked up against rootView alike, so nesting in the
      // layout does not change how a view is found here.
      id = R.id.llEVoucherCode;
      LinearLayout llEVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (llEVoucherCode == null) {
        break missingId;
      }

      id = R.id.lyContainer;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.lytOverview;
      ConstraintLayout lytOverview = ViewBindings.findChildViewById(rootView, id);
      if (lytOverview == null) {
        break missingId;
      }

      id = R.id.lytStoreAcceptance;
      ConstraintLayout lytStoreAcceptance = ViewBindings.findChildViewById(rootView, id);
      if (lytStoreAcceptance == null) {
        break missingId;
      }

      id = R.id.lytTnc;
      ConstraintLayout lytTnc = ViewBindings.findChildViewById(rootView, id);
      if (lytTnc == null) {
        break missingId;
      }

      // rvCodes and rvStores are two separate lists. Each must exist, but neither receives an
      // adapter here, so both stay empty until the caller configures them.
      id = R.id.rvCodes;
      RecyclerView rvCodes = ViewBindings.findChildViewById(rootView, id);
      if (rvCodes == null) {
        break missingId;
      }

      id = R.id.rvStores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // A view with id slStatus that is not an EVoucherStatusView makes this assignment throw
      // ClassCastException instead of taking the missing-id path.
      id = R.id.slStatus;
      EVoucherStatusView slStatus = ViewBindings.findChildViewById(rootView, id);
      if (slStatus == null) {
        break missingId;
      }

      id = R.id.tvEVoucherName;
      TextView tvEVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvEVoucherName == null) {
        break missingId;
      }

      // tvExpiredDate shares its id name with a field in the stacked voucher list binding, but
      // each binding resolves it only under its own root.
      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvGuideLink;
      TextView tvGuideLink = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideLink == null) {
        break missingId;
      }

      // tvLoading is required like every other view here; a layout variant without this id makes
      // bind throw.
      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvOverview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tvSeeAllOverview;
      TextView tvSeeAllOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllOverview == null) {
        break missingId;
      }

      id = R.id.tvSeeAllTnc;
      TextView tvSeeAllTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllTnc == null) {
        break missingId;
      }

      id = R.id.tvStoreNearSeeAll;
      TextView tvStoreNearSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNearSeeAll == null) {
        break missingId;
      }

      // Final lookup: reaching the constructor means all twenty-six ids resolved to views of the
      // expected classes.
      id = R.id.tvTnc;
      TextView tvTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      // Arguments go by position in lookup order. With ten TextViews and five MaterialButtons
      // among them, a swapped pair would compile yet wire the wrong view to a field.
      return new FragmentVoucherDetailBinding((ConstraintLayout) rootView, coordinator, btBack, btChat, btOption, btRedeem, btShowCode, ivEvoucherImage, llEVoucherCode, lyContainer, lytOverview, lytStoreAcceptance, lytTnc, rvCodes, rvStores, shimmerLayout, slStatus, tvEVoucherName, tvExpiredDate, tvGuide, tvGuideLink, tvLoading, tvOverview, tvSeeAllOverview, tvSeeAllTnc, tvStoreNearSeeAll, tvTnc);
    }
    // Entered only through a break. getResourceName converts id into the resource name used in the
    // message, for example the entry for tvTnc when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
