/*
 * Gives callers typed references to the views of an already inflated e-voucher detail layout. The
 * static bind method looks up each required view by resource id in a fixed order. It stops at the
 * first id it cannot find and throws an exception that names that id. When every id is found, it
 * passes all the views to the private constructor, which stores the root and the views that have
 * public fields. No inflate method exists here, so callers inflate the layout themselves and then
 * call bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.EVoucherStatusView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once.
 */
public final class EVoucherDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root for both this and rootLayout, so the two
   * fields hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the bBack id; the field name differs from the id, so search the layout for bBack
   * when tracing this view.
   */
  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Bound from the bChat id.
   */
  @NonNull
  public final AppCompatImageView chatButton;

  /**
   * Bound from the bOption id.
   */
  @NonNull
  public final AppCompatImageView optionButton;

  /**
   * Bound from the btRedeem id.
   */
  @NonNull
  public final MaterialButton redeemButton;

  /**
   * Not a child found by id: bind casts the root itself, so this is the same instance getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from the cvEmptyEVoucher id.
   */
  @NonNull
  public final CardView emptyEVoucherCard;

  /**
   * Bound from the ivEvoucherImage id.
   */
  @NonNull
  public final AppCompatImageView evoucherImage;

  /**
   * Bound from the llEVoucherCode id.
   */
  @NonNull
  public final LinearLayout evoucherCodeContainer;

  /**
   * Bound from the loaderVoucherCode id.
   */
  @NonNull
  public final ProgressBar voucherCodeLoader;

  /**
   * Bound from the lyContainer id.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ConstraintLayout lytOverview;

  @NonNull
  public final ConstraintLayout lytStoreAcceptance;

  @NonNull
  public final ConstraintLayout lytTnc;

  /**
   * Bound from the rvEvoucherCode id.
   */
  @NonNull
  public final RecyclerView evoucherCodeList;

  @NonNull
  public final RecyclerView rvStoreNear;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Bound from the slStatus id; its type is a custom status widget, so the layout must declare
   * that class at this id.
   */
  @NonNull
  public final EVoucherStatusView statusView;

  /**
   * Bound from the tvEVoucherCode id.
   */
  @NonNull
  public final TextView evoucherCode;

  /**
   * Bound from the tvEVoucherName id.
   */
  @NonNull
  public final AppCompatTextView evoucherNameText;

  /**
   * Bound from the tvExpiredDate id.
   */
  @NonNull
  public final AppCompatTextView expiredDateText;

  /**
   * Bound from the tvGuide id.
   */
  @NonNull
  public final AppCompatTextView guideText;

  /**
   * Bound from the tvGuideLink id.
   */
  @NonNull
  public final AppCompatTextView guideLinkText;

  @NonNull
  public final TextView tvOverview;

  /**
   * Bound from the tvSeeAllOverview id.
   */
  @NonNull
  public final TextView seeAllOverviewText;

  /**
   * Bound from the tvSeeAllTnc id.
   */
  @NonNull
  public final TextView seeAllTnc;

  @NonNull
  public final TextView tvStoreNearSeeAll;

  @NonNull
  public final TextView tvTnc;

  /**
   * Parameters follow the order in which bind looks the views up. rootLayout sits at the point
   * where the root is cast. The constructor receives views such as appBar, toolbar and the label
   * texts, but bind still requires them to exist and gives callers no field for them.
   */
  private EVoucherDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView chatButton,
      @NonNull AppCompatImageView optionButton, @NonNull MaterialButton redeemButton,
      @NonNull CardView cardView2, @NonNull ConstraintLayout rootLayout,
      @NonNull CardView emptyEVoucherCard, @NonNull AppCompatImageView evoucherImage,
      @NonNull ImageView ivRefreshEvoucher, @NonNull LinearLayout lVoucherContent,
      @NonNull LinearLayout evoucherCodeContainer, @NonNull ProgressBar voucherCodeLoader,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout evoucherLayout,
      @NonNull ConstraintLayout lytOverview, @NonNull ConstraintLayout lytStoreAcceptance,
      @NonNull ConstraintLayout lytTnc, @NonNull RecyclerView evoucherCodeList,
      @NonNull RecyclerView rvStoreNear, @NonNull ShimmerLayout shimmerLayout,
      @NonNull EVoucherStatusView statusView, @NonNull AppCompatTextView titleToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView evoucherCode,
      @NonNull AppCompatTextView evoucherNameText, @NonNull AppCompatTextView expiredDateText,
      @NonNull AppCompatTextView guideText, @NonNull AppCompatTextView guideLinkText,
      @NonNull TextView tvLabelOverview, @NonNull TextView tvLabelStoreAcceptence,
      @NonNull TextView tvLabelTnc, @NonNull TextView tvOverview,
      @NonNull TextView seeAllOverviewText, @NonNull TextView seeAllTnc,
      @NonNull TextView tvStoreNearSeeAll, @NonNull TextView tvTnc) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chatButton = chatButton;
    this.optionButton = optionButton;
    this.redeemButton = redeemButton;
    // rootLayout receives the same object as rootView, because bind passes the cast root in both
    // positions.
    this.rootLayout = rootLayout;
    this.emptyEVoucherCard = emptyEVoucherCard;
    this.evoucherImage = evoucherImage;
    this.evoucherCodeContainer = evoucherCodeContainer;
    this.voucherCodeLoader = voucherCodeLoader;
    this.containerLayout = containerLayout;
    this.lytOverview = lytOverview;
    this.lytStoreAcceptance = lytStoreAcceptance;
    this.lytTnc = lytTnc;
    this.evoucherCodeList = evoucherCodeList;
    this.rvStoreNear = rvStoreNear;
    this.shimmerLayout = shimmerLayout;
    this.statusView = statusView;
    this.evoucherCode = evoucherCode;
    this.evoucherNameText = evoucherNameText;
    this.expiredDateText = expiredDateText;
    this.guideText = guideText;
    this.guideLinkText = guideLinkText;
    this.tvOverview = tvOverview;
    this.seeAllOverviewText = seeAllOverviewText;
    this.seeAllTnc = seeAllTnc;
    this.tvStoreNearSeeAll = tvStoreNearSeeAll;
    this.tvTnc = tvTnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast from the view given to bind, the same object as
    // rootLayout.
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants carry every listed id. The cast
   * runs only after the first six lookups succeed. So a root of the wrong type that also lacks an
   * early id, such as bBack, fails with the missing-id exception, not a ClassCastException.
   */
  @NonNull
  public static EVoucherDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, and the throw after the block reports it.
    int id;
    // Labeled block: any failed lookup breaks to the throw that follows the block. Reaching the
    // return inside the block means every lookup succeeded.
    missingId: {
      id = R.id.appBar;
      // A null result means no view under the root has this id, and the bind is abandoned at once
      // without checking later ids.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bBack;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bChat;
      AppCompatImageView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.bOption;
      AppCompatImageView optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.btRedeem;
      MaterialButton redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      // The root itself is taken by a cast rather than a lookup. If it is not a ConstraintLayout,
      // a ClassCastException is thrown here, but only when appBar through cardView2 were all
      // found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.cvEmptyEVoucher;
      CardView emptyEVoucherCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyEVoucherCard == null) {
        break missingId;
      }

      id = R.id.ivEvoucherImage;
      AppCompatImageView evoucherImage = ViewBindings.findChildViewById(rootView, id);
      if (evoucherImage == null) {
        break missingId;
      }

      id = R.id.ivRefreshEvoucher;
      ImageView ivRefreshEvoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshEvoucher == null) {
        break missingId;
      }

      id = R.id.lVoucherContent;
      LinearLayout lVoucherContent = ViewBindings.findChildViewById(rootView, id);
      if (lVoucherContent == null) {
        break missingId;
      }

      id = R.id.llEVoucherCode;
      LinearLayout evoucherCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (evoucherCodeContainer == null) {
        break missingId;
      }

      id = R.id.loaderVoucherCode;
      ProgressBar voucherCodeLoader = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeLoader == null) {
        break missingId;
      }

      id = R.id.lyContainer;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.lyEvoucherCode;
      RelativeLayout evoucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (evoucherLayout == null) {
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

      id = R.id.rvEvoucherCode;
      RecyclerView evoucherCodeList = ViewBindings.findChildViewById(rootView, id);
      if (evoucherCodeList == null) {
        break missingId;
      }

      id = R.id.rvStoreNear;
      RecyclerView rvStoreNear = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreNear == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.slStatus;
      EVoucherStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      AppCompatTextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEVoucherCode;
      TextView evoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (evoucherCode == null) {
        break missingId;
      }

      id = R.id.tvEVoucherName;
      AppCompatTextView evoucherNameText = ViewBindings.findChildViewById(rootView, id);
      if (evoucherNameText == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      AppCompatTextView expiredDateText = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateText == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      AppCompatTextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.tvGuideLink;
      AppCompatTextView guideLinkText = ViewBindings.findChildViewById(rootView, id);
      if (guideLinkText == null) {
        break missingId;
      }

      id = R.id.tvLabelOverview;
      TextView tvLabelOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOverview == null) {
        break missingId;
      }

      id = R.id.tvLabelStoreAcceptence;
      TextView tvLabelStoreAcceptence = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStoreAcceptence == null) {
        break missingId;
      }

      id = R.id.tvLabelTnc;
      TextView tvLabelTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTnc == null) {
        break missingId;
      }

      id = R.id.tvOverview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tvSeeAllOverview;
      TextView seeAllOverviewText = ViewBindings.findChildViewById(rootView, id);
      if (seeAllOverviewText == null) {
        break missingId;
      }

      id = R.id.tvSeeAllTnc;
      TextView seeAllTnc = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTnc == null) {
        break missingId;
      }

      id = R.id.tvStoreNearSeeAll;
      TextView tvStoreNearSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNearSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTnc;
      TextView tvTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      // rootLayout is passed twice, first as the root for getRoot and then as the rootLayout
      // field. The other arguments follow the lookup order above.
      return new EVoucherDetailBinding(rootLayout, appBar, backButton, chatButton, optionButton,
          redeemButton, cardView2, rootLayout, emptyEVoucherCard, evoucherImage, ivRefreshEvoucher,
          lVoucherContent, evoucherCodeContainer, voucherCodeLoader, containerLayout,
          evoucherLayout, lytOverview, lytStoreAcceptance, lytTnc, evoucherCodeList, rvStoreNear,
          shimmerLayout, statusView, titleToolbar, toolbar, evoucherCode, evoucherNameText,
          expiredDateText, guideText, guideLinkText, tvLabelOverview, tvLabelStoreAcceptence,
          tvLabelTnc, tvOverview, seeAllOverviewText, seeAllTnc, tvStoreNearSeeAll, tvTnc);
    }
    // Example: if only tvGuide is absent, the lookups from appBar through tvExpiredDate all
    // succeed, the break leaves id equal to R.id.tvGuide, and the message carries that id's full
    // resource name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException is thrown, so code that recovers from a layout lacking a view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
