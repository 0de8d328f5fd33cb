/*
 * Holds direct references to the views of the item detail layout so the caller does not look each
 * one up. bind(View) is the only way to get an instance: it searches under the given root for
 * twenty ids in a fixed order, stops at the first one not found and throws a NullPointerException
 * naming it, and otherwise passes every view to the private constructor. The root must be a
 * ConstraintLayout, as the final cast requires, and getRoot hands it back.
 */
package com.eldarel.franchisee.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_item_detail_franchisee.xml: callers: com/eldarel/franchisee/detail/item/FranchiseeItemFragment.kt; caller layouts: fragment_item_detail_franchisee.
 */
public final class FragmentItemDetailFranchiseeBinding implements ViewBinding {
  /**
   * The bound root itself; bind stores it after the cast and getRoot returns it, so every other
   * field lies below it in the view tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the layout id bBack, not backButton; the field name differs from the id, so search
   * the layout for bBack when changing this view.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView discountText;

  /**
   * A ConstraintLayout Group holds no views of its own; setting its visibility changes each view
   * it references, so one call shows or hides all the views it lists.
   */
  @NonNull
  public final Group gDescription;

  @NonNull
  public final Group gTnc;

  /**
   * Nothing here links the pager to indicator; the caller must attach the TabLayout to this
   * ViewPager2 itself, for example with TabLayoutMediator, for its tabs to follow the pages.
   */
  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final ConstraintLayout lytDiscount;

  @NonNull
  public final ConstraintLayout lytReward;

  /**
   * onStockGroup and outOfStockButton are separate views; bind only requires both to exist and
   * sets no visibility, so choosing which one shows is left to the caller.
   */
  @NonNull
  public final Group onStockGroup;

  @NonNull
  public final MaterialButton outOfStockButton;

  @NonNull
  public final TextView rewardPriceText;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final MaterialButton shareWhatsappButton;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView tncText;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final WebView wvDescription;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match bind's
   * final call, since eight parameters are TextViews and swapping two of them would still compile.
   */
  private FragmentItemDetailFranchiseeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull TextView descriptionText,
      @NonNull TextView discountText,
      @NonNull Group gDescription,
      @NonNull Group gTnc,
      @NonNull ViewPager2 imagePager,
      @NonNull TabLayout indicator,
      @NonNull TextView itemNameText,
      @NonNull ConstraintLayout lytDiscount,
      @NonNull ConstraintLayout lytReward,
      @NonNull Group onStockGroup,
      @NonNull MaterialButton outOfStockButton,
      @NonNull TextView rewardPriceText,
      @NonNull MaterialButton shareButton,
      @NonNull MaterialButton shareWhatsappButton,
      @NonNull TextView stockText,
      @NonNull TextView tncText,
      @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvSalePrice,
      @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.descriptionText = descriptionText;
    this.discountText = discountText;
    this.gDescription = gDescription;
    this.gTnc = gTnc;
    this.imagePager = imagePager;
    this.indicator = indicator;
    this.itemNameText = itemNameText;
    this.lytDiscount = lytDiscount;
    this.lytReward = lytReward;
    this.onStockGroup = onStockGroup;
    this.outOfStockButton = outOfStockButton;
    this.rewardPriceText = rewardPriceText;
    this.shareButton = shareButton;
    this.shareWhatsappButton = shareWhatsappButton;
    this.stockText = stockText;
    this.tncText = tncText;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSalePrice = tvSalePrice;
    this.wvDescription = wvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a root that is a ConstraintLayout with all twenty ids somewhere below it; a new binding
   * is built on every call and nothing is cached. Missing views are reported one at a time: if
   * bBack and tncText were both absent, only bBack would be named, since it is checked first.
   */
  @NonNull
  public static FragmentItemDetailFranchiseeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found and the
    // throw can name it.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return at its end and
    // landing on the throw below; only a full set of views reaches the constructor.
    missingId: {
      id = R.id.bBack;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.gDescription;
      Group gDescription = ViewBindings.findChildViewById(rootView, id);
      if (gDescription == null) {
        break missingId;
      }

      id = R.id.gTnc;
      Group gTnc = ViewBindings.findChildViewById(rootView, id);
      if (gTnc == null) {
        break missingId;
      }

      id = R.id.imagePager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.itemNameText;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.lytDiscount;
      ConstraintLayout lytDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lytDiscount == null) {
        break missingId;
      }

      id = R.id.lytReward;
      ConstraintLayout lytReward = ViewBindings.findChildViewById(rootView, id);
      if (lytReward == null) {
        break missingId;
      }

      id = R.id.onStockGroup;
      Group onStockGroup = ViewBindings.findChildViewById(rootView, id);
      if (onStockGroup == null) {
        break missingId;
      }

      id = R.id.outOfStockButton;
      MaterialButton outOfStockButton = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockButton == null) {
        break missingId;
      }

      id = R.id.rewardPriceText;
      TextView rewardPriceText = ViewBindings.findChildViewById(rootView, id);
      if (rewardPriceText == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareWhatsappButton;
      MaterialButton shareWhatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappButton == null) {
        break missingId;
      }

      id = R.id.stockText;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.tncText;
      TextView tncText = ViewBindings.findChildViewById(rootView, id);
      if (tncText == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvSalePrice;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.wvDescription;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is any other view type, even when
      // every id was found.
      return new FragmentItemDetailFranchiseeBinding((ConstraintLayout) rootView, backButton, descriptionText, discountText, gDescription, gTnc, imagePager, indicator, itemNameText, lytDiscount, lytReward, onStockGroup, outOfStockButton, rewardPriceText, shareButton, shareWhatsappButton, stockText, tncText, tvOriginalPrice, tvSalePrice, wvDescription);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact
    // missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
