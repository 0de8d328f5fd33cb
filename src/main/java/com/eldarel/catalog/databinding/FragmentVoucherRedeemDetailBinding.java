/*
 * Wraps the voucher redeem detail screen: twenty-four child views plus one nested binding for the
 * tab area. bind walks the ids in field order beneath the root. The first one, lytImageTab, is
 * found as a plain View and passed to TabsBinding.bind, while every other lookup is cast straight
 * to its widget type. Any id not found stops the walk and raises a NullPointerException naming it,
 * and only a full set reaches the private constructor, which just stores the references. getRoot
 * returns the root view narrowed to ConstraintLayout.
 */
package com.eldarel.catalog.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.TabsBinding;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.CounterButton;
import com.eldarel.wallet.common.widget.LoadingImageButton;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_voucher_redeem_detail.xml: callers: com/eldarel/catalog/ui/item/egift/VoucherRedeemDetailFragment.kt; caller layouts: fragment_voucher_redeem_detail.
 */
public final class FragmentVoucherRedeemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a TabsBinding rather than a View. The view found under R.id.lytImageTab is wrapped by
   * TabsBinding.bind, so callers go through that binding's members instead of the raw view.
   */
  @NonNull
  public final TabsBinding lytImageTab;

  @NonNull
  public final MaterialButton addCartButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialButton btBuyNow;

  @NonNull
  public final AppCompatImageView cartButton;

  @NonNull
  public final TextView countCartText;

  @NonNull
  public final WebView descriptionWebView;

  /**
   * gTotal is a ConstraintLayout Group, a helper that contains no views itself but applies its
   * visibility and elevation to the views it references. It is still found by id like the rest.
   */
  @NonNull
  public final Group gTotal;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final ConstraintLayout lytOverview;

  @NonNull
  public final ConstraintLayout lytStoreAcceptence;

  @NonNull
  public final ConstraintLayout lytTnc;

  /**
   * Named progressBar but typed as the project's LoadingImageButton, so the lookup casts to that
   * class and callers use its API, not ProgressBar's.
   */
  @NonNull
  public final LoadingImageButton progressBar;

  @NonNull
  public final CounterButton quantityCounter;

  /**
   * Only located here; this class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView storeNearList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tncText;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView tvBuylimit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeeAllTnc;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvStoreNearSeeAll;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private FragmentVoucherRedeemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabsBinding lytImageTab,
      @NonNull MaterialButton addCartButton,
      @NonNull AppCompatImageView backButton,
      @NonNull MaterialButton btBuyNow,
      @NonNull AppCompatImageView cartButton,
      @NonNull TextView countCartText,
      @NonNull WebView descriptionWebView,
      @NonNull Group gTotal,
      @NonNull ViewPager2 imagePager,
      @NonNull LinearLayout llWarning,
      @NonNull ConstraintLayout lytOverview,
      @NonNull ConstraintLayout lytStoreAcceptence,
      @NonNull ConstraintLayout lytTnc,
      @NonNull LoadingImageButton progressBar,
      @NonNull CounterButton quantityCounter,
      @NonNull RecyclerView storeNearList,
      @NonNull TextView titleText,
      @NonNull TextView tncText,
      @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextView totalPriceText,
      @NonNull TextView tvBuylimit,
      @NonNull TextView tvPrice,
      @NonNull TextView tvSeeAllTnc,
      @NonNull TextView tvStock,
      @NonNull TextView tvStoreNearSeeAll) {
    this.rootView = rootView;
    this.lytImageTab = lytImageTab;
    this.addCartButton = addCartButton;
    this.backButton = backButton;
    this.btBuyNow = btBuyNow;
    this.cartButton = cartButton;
    this.countCartText = countCartText;
    this.descriptionWebView = descriptionWebView;
    this.gTotal = gTotal;
    this.imagePager = imagePager;
    this.llWarning = llWarning;
    this.lytOverview = lytOverview;
    this.lytStoreAcceptence = lytStoreAcceptence;
    this.lytTnc = lytTnc;
    this.progressBar = progressBar;
    this.quantityCounter = quantityCounter;
    this.storeNearList = storeNearList;
    this.titleText = titleText;
    this.tncText = tncText;
    this.toolbarLayout = toolbarLayout;
    this.totalPriceText = totalPriceText;
    this.tvBuylimit = tvBuylimit;
    this.tvPrice = tvPrice;
    this.tvSeeAllTnc = tvSeeAllTnc;
    this.tvStock = tvStock;
    this.tvStoreNearSeeAll = tvStoreNearSeeAll;
  }

  /**
   * Returns the root stored by the constructor, the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Must receive the root inflated from this screen's layout. bind only looks views up and never
   * inflates anything.
   */
  @NonNull
  public static FragmentVoucherRedeemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lytImageTab;
      // Looked up as a plain View because TabsBinding.bind wraps it on the next step. The null
      // check still runs first, so a missing tab root is reported under R.id.lytImageTab.
      View lytImageTabView = ViewBindings.findChildViewById(rootView, id);
      if (lytImageTabView == null) {
        break missingId;
      }
      // This runs before any other lookup. Any exception from TabsBinding.bind escapes at this
      // point, ahead of the remaining twenty-four searches, and is not turned into this method's
      // missing-view message.
      TabsBinding lytImageTab = TabsBinding.bind(lytImageTabView);

      id = R.id.addCartButton;
      MaterialButton addCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addCartButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btBuyNow;
      MaterialButton btBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btBuyNow == null) {
        break missingId;
      }

      id = R.id.cartButton;
      AppCompatImageView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.countCartText;
      TextView countCartText = ViewBindings.findChildViewById(rootView, id);
      if (countCartText == null) {
        break missingId;
      }

      id = R.id.descriptionWebView;
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.gTotal;
      Group gTotal = ViewBindings.findChildViewById(rootView, id);
      if (gTotal == null) {
        break missingId;
      }

      id = R.id.imagePager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.lytOverview;
      ConstraintLayout lytOverview = ViewBindings.findChildViewById(rootView, id);
      if (lytOverview == null) {
        break missingId;
      }

      id = R.id.lytStoreAcceptence;
      ConstraintLayout lytStoreAcceptence = ViewBindings.findChildViewById(rootView, id);
      if (lytStoreAcceptence == null) {
        break missingId;
      }

      id = R.id.lytTnc;
      ConstraintLayout lytTnc = ViewBindings.findChildViewById(rootView, id);
      if (lytTnc == null) {
        break missingId;
      }

      // The id is progressBar, but the view found there must be a LoadingImageButton. Any other
      // type fails with ClassCastException, not the missing-view exception.
      id = R.id.progressBar;
      LoadingImageButton progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quantityCounter;
      CounterButton quantityCounter = ViewBindings.findChildViewById(rootView, id);
      if (quantityCounter == null) {
        break missingId;
      }

      id = R.id.storeNearList;
      RecyclerView storeNearList = ViewBindings.findChildViewById(rootView, id);
      if (storeNearList == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tncText;
      TextView tncText = ViewBindings.findChildViewById(rootView, id);
      if (tncText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.totalPriceText;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.tvBuylimit;
      TextView tvBuylimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuylimit == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSeeAllTnc;
      TextView tvSeeAllTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllTnc == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      // This is the last of twenty-five null checks: the tab root plus twenty-four views. Passing
      // it guarantees that every constructor argument is non-null.
      id = R.id.tvStoreNearSeeAll;
      TextView tvStoreNearSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNearSeeAll == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a ConstraintLayout runs every
      // lookup before throwing ClassCastException.
      return new FragmentVoucherRedeemDetailBinding((ConstraintLayout) rootView, lytImageTab, addCartButton, backButton, btBuyNow, cartButton, countCartText, descriptionWebView, gTotal, imagePager, llWarning, lytOverview, lytStoreAcceptence, lytTnc, progressBar, quantityCounter, storeNearList, titleText, tncText, toolbarLayout, totalPriceText, tvBuylimit, tvPrice, tvSeeAllTnc, tvStock, tvStoreNearSeeAll);
    }
    // Example: if llWarning is absent, the tenth lookup overall breaks out with id equal to
    // R.id.llWarning, and the message ends with its resource name. The tab binding already built
    // is simply dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
