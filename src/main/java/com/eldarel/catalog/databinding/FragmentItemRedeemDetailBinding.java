/*
 * Gives the item redemption detail screen typed references to its views, including a nested
 * binding for an included tab section, so a caller can reach the pager, chips, buttons, text
 * fields and web view without id lookups. bind searches an already inflated root for each required
 * id in a fixed order. The included section is found as a plain view and then bound by
 * TabsBinding.bind, while every other id maps straight to a field. The first lookup that returns
 * null stops bind with an exception naming that id, and getRoot returns the root bind received.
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
import androidx.viewpager2.widget.ViewPager2;

import app.binding.TabsBinding;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.CounterButton;
import com.eldarel.wallet.common.widget.LoadingImageButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_item_redeem_detail.xml: callers: com/eldarel/catalog/ui/item/ItemRedeemDetailFragment.kt; caller layouts: chip_layout,fragment_item_redeem_detail.
 */
public final class FragmentItemRedeemDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root passed to bind after a cast to ConstraintLayout, which
   * throws ClassCastException for any other root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields this is a binding, not a view: it wraps the included section found
   * under the lytImageTab id, and its own views are reached through it.
   */
  @NonNull
  public final TabsBinding lytImageTab;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialButton btAddCart;

  @NonNull
  public final MaterialButton btBuyNow;

  @NonNull
  public final AppCompatImageView cartButton;

  @NonNull
  public final TextView cartCountText;

  @NonNull
  public final ChipGroup chipSelection;

  @NonNull
  public final CounterButton counterButton;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final TextView descText;

  /**
   * A WebView bound like any other child; loading content into it and configuring its settings are
   * left to the caller.
   */
  @NonNull
  public final WebView descWebView;

  @NonNull
  public final TextInputEditText etAmountCustom;

  /**
   * A ConstraintLayout Group: setting its visibility applies to all the views it references in one
   * call.
   */
  @NonNull
  public final Group gTotal;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final TextView labelTotalText;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final LoadingImageButton loadingBar;

  @NonNull
  public final ConstraintLayout lytBottom;

  @NonNull
  public final ConstraintLayout lytDesc;

  @NonNull
  public final ConstraintLayout lytSelectVariant;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView tvBuylimit;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvStockWeight;

  @NonNull
  public final TextView tvVariantTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor copies references and does nothing else.
   */
  private FragmentItemRedeemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabsBinding lytImageTab,
      @NonNull TextInputLayout amountInputLayout,
      @NonNull AppCompatImageView backButton,
      @NonNull MaterialButton btAddCart,
      @NonNull MaterialButton btBuyNow,
      @NonNull AppCompatImageView cartButton,
      @NonNull TextView cartCountText,
      @NonNull ChipGroup chipSelection,
      @NonNull CounterButton counterButton,
      @NonNull ConstraintLayout descLayout,
      @NonNull TextView descText,
      @NonNull WebView descWebView,
      @NonNull TextInputEditText etAmountCustom,
      @NonNull Group gTotal,
      @NonNull ViewPager2 imagePager,
      @NonNull TextView labelTotalText,
      @NonNull LinearLayout llWarning,
      @NonNull LoadingImageButton loadingBar,
      @NonNull ConstraintLayout lytBottom,
      @NonNull ConstraintLayout lytDesc,
      @NonNull ConstraintLayout lytSelectVariant,
      @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextView tvBuylimit,
      @NonNull TextView tvItemPrice,
      @NonNull TextView tvStockWeight,
      @NonNull TextView tvVariantTitle) {
    this.rootView = rootView;
    this.lytImageTab = lytImageTab;
    this.amountInputLayout = amountInputLayout;
    this.backButton = backButton;
    this.btAddCart = btAddCart;
    this.btBuyNow = btBuyNow;
    this.cartButton = cartButton;
    this.cartCountText = cartCountText;
    this.chipSelection = chipSelection;
    this.counterButton = counterButton;
    this.descLayout = descLayout;
    this.descText = descText;
    this.descWebView = descWebView;
    this.etAmountCustom = etAmountCustom;
    this.gTotal = gTotal;
    this.imagePager = imagePager;
    this.labelTotalText = labelTotalText;
    this.llWarning = llWarning;
    this.loadingBar = loadingBar;
    this.lytBottom = lytBottom;
    this.lytDesc = lytDesc;
    this.lytSelectVariant = lytSelectVariant;
    this.toolbarLayout = toolbarLayout;
    this.tvBuylimit = tvBuylimit;
    this.tvItemPrice = tvItemPrice;
    this.tvStockWeight = tvStockWeight;
    this.tvVariantTitle = tvVariantTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type; the result is the same root
   * given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a view inflated from the matching layout. Every id is written to the shared id
   * variable before its lookup, so a break out of the labeled block leaves the missing view's id
   * behind for the error message, and no later lookups run.
   */
  @NonNull
  public static FragmentItemRedeemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included section is checked first, so if it and any later view are both absent, the
      // exception names lytImageTab.
      id = R.id.lytImageTab;
      // Held as a plain View because only the nested binding, not this view's class, matters here.
      View lytImageTabView = ViewBindings.findChildViewById(rootView, id);
      if (lytImageTabView == null) {
        break missingId;
      }
      // TabsBinding.bind does its own lookups inside the included view. Anything it throws escapes
      // this method directly, before amountInputLayout or any later id is tried, and without
      // passing through the missing-id message below.
      TabsBinding lytImageTab = TabsBinding.bind(lytImageTabView);

      id = R.id.amountInputLayout;
      // findChildViewById is generic, so a view with this id but another class throws
      // ClassCastException at this assignment instead of taking the missing-view path.
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btAddCart;
      MaterialButton btAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btAddCart == null) {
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

      id = R.id.cartCountText;
      TextView cartCountText = ViewBindings.findChildViewById(rootView, id);
      if (cartCountText == null) {
        break missingId;
      }

      id = R.id.chipSelection;
      ChipGroup chipSelection = ViewBindings.findChildViewById(rootView, id);
      if (chipSelection == null) {
        break missingId;
      }

      id = R.id.counterButton;
      CounterButton counterButton = ViewBindings.findChildViewById(rootView, id);
      if (counterButton == null) {
        break missingId;
      }

      id = R.id.descLayout;
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.descWebView;
      WebView descWebView = ViewBindings.findChildViewById(rootView, id);
      if (descWebView == null) {
        break missingId;
      }

      id = R.id.etAmountCustom;
      TextInputEditText etAmountCustom = ViewBindings.findChildViewById(rootView, id);
      if (etAmountCustom == null) {
        break missingId;
      }

      id = R.id.gTotal;
      // Group extends View, so it is found by id like any widget, and a layout without it fails
      // bind the same way.
      Group gTotal = ViewBindings.findChildViewById(rootView, id);
      if (gTotal == null) {
        break missingId;
      }

      id = R.id.imagePager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.labelTotalText;
      TextView labelTotalText = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalText == null) {
        break missingId;
      }

      id = R.id.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      LoadingImageButton loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      ConstraintLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.lytDesc;
      ConstraintLayout lytDesc = ViewBindings.findChildViewById(rootView, id);
      if (lytDesc == null) {
        break missingId;
      }

      id = R.id.lytSelectVariant;
      ConstraintLayout lytSelectVariant = ViewBindings.findChildViewById(rootView, id);
      if (lytSelectVariant == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvBuylimit;
      TextView tvBuylimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuylimit == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvStockWeight;
      TextView tvStockWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvStockWeight == null) {
        break missingId;
      }

      id = R.id.tvVariantTitle;
      TextView tvVariantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded and the nested binding was built; lytImageTab
      // goes in as the binding, not the raw view, matching the constructor's second parameter.
      return new FragmentItemRedeemDetailBinding((ConstraintLayout) rootView, lytImageTab, amountInputLayout, backButton, btAddCart, btBuyNow, cartButton, cartCountText, chipSelection, counterButton, descLayout, descText, descWebView, etAmountCustom, gTotal, imagePager, labelTotalText, llWarning, loadingBar, lytBottom, lytDesc, lytSelectVariant, toolbarLayout, tvBuylimit, tvItemPrice, tvStockWeight, tvVariantTitle);
    }
    // getResourceName turns the saved id into a package:type/entry name, so a missing
    // tvStockWeight, for example, appears by name; the call throws Resources.NotFoundException if
    // the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a detail binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
