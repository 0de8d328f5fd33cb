/*
 * Binds the product detail layout, rooted at a LinearLayout, to typed handles. These cover back
 * and share buttons, an out-of-stock button, three ConstraintLayout Groups, an image ViewPager2
 * with a TabLayout, discount and reward panels, name, price, stock, description and terms texts,
 * and a WebView. bind checks twenty-four child ids in a fixed order and builds the holder only
 * when all are found. Twenty of them become public fields. ivIconDiscount, ivIconReward, llTop and
 * tvLabelTnc are required by bind but are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.eldarel.tsumoro.vf.R;

/**
 * All public fields are final and non-null once bind returns, so callers can use them without
 * checks.
 */
public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bBack;

  @NonNull
  public final MaterialButton bOutOfStock;

  @NonNull
  public final MaterialButton bShare;

  @NonNull
  public final MaterialButton bShareWhatsapp;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view it
   * references, so gDescription, gOnStock and gTnc each show or hide a set of views at once.
   */
  @NonNull
  public final Group gDescription;

  @NonNull
  public final Group gOnStock;

  @NonNull
  public final Group gTnc;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ConstraintLayout lytDiscount;

  @NonNull
  public final ConstraintLayout lytReward;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final TextView tvRewardPrice;

  @NonNull
  public final AppCompatTextView tvSalePrice;

  @NonNull
  public final AppCompatTextView tvStock;

  @NonNull
  public final TextView tvTnc;

  @NonNull
  public final ViewPager2 vpImages;

  @NonNull
  public final WebView wvDescription;

  /**
   * Takes all twenty-four looked-up views in bind's order. The four not listed as fields are
   * received but not assigned.
   */
  private ProductDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton bBack,
      @NonNull MaterialButton bOutOfStock, @NonNull MaterialButton bShare,
      @NonNull MaterialButton bShareWhatsapp, @NonNull Group gDescription,
      @NonNull Group gOnStock, @NonNull Group gTnc, @NonNull TabLayout indicator,
      @NonNull AppCompatImageView ivIconDiscount, @NonNull AppCompatImageView ivIconReward,
      @NonNull LinearLayout llTop, @NonNull ConstraintLayout lytDiscount,
      @NonNull ConstraintLayout lytReward, @NonNull TextView tvDescription,
      @NonNull TextView tvDiscount, @NonNull AppCompatTextView tvItemName,
      @NonNull TextView tvLabelTnc, @NonNull AppCompatTextView tvOriginalPrice,
      @NonNull TextView tvRewardPrice, @NonNull AppCompatTextView tvSalePrice,
      @NonNull AppCompatTextView tvStock, @NonNull TextView tvTnc, @NonNull ViewPager2 vpImages,
      @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.bBack = bBack;
    this.bOutOfStock = bOutOfStock;
    this.bShare = bShare;
    this.bShareWhatsapp = bShareWhatsapp;
    this.gDescription = gDescription;
    this.gOnStock = gOnStock;
    this.gTnc = gTnc;
    this.indicator = indicator;
    this.lytDiscount = lytDiscount;
    this.lytReward = lytReward;
    this.tvDescription = tvDescription;
    this.tvDiscount = tvDiscount;
    this.tvItemName = tvItemName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRewardPrice = tvRewardPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvStock = tvStock;
    this.tvTnc = tvTnc;
    this.vpImages = vpImages;
    this.wvDescription = wvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The scan stops at the first missing view. If both tvStock and vpImages are absent, the
   * exception names tvStock because it is checked first. findChildViewById searches the whole
   * subtree below rootView, so Groups and nested panels are found through intermediate layouts.
   */
  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bBack;
      ImageButton bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.bOutOfStock;
      MaterialButton bOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (bOutOfStock == null) {
        break missingId;
      }

      id = R.id.bShare;
      MaterialButton bShare = ViewBindings.findChildViewById(rootView, id);
      if (bShare == null) {
        break missingId;
      }

      id = R.id.bShareWhatsapp;
      MaterialButton bShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (bShareWhatsapp == null) {
        break missingId;
      }

      // A Group is a view in the hierarchy too, so it is found by id like any widget, and its
      // absence fails bind the same way.
      id = R.id.gDescription;
      Group gDescription = ViewBindings.findChildViewById(rootView, id);
      if (gDescription == null) {
        break missingId;
      }

      id = R.id.gOnStock;
      Group gOnStock = ViewBindings.findChildViewById(rootView, id);
      if (gOnStock == null) {
        break missingId;
      }

      id = R.id.gTnc;
      Group gTnc = ViewBindings.findChildViewById(rootView, id);
      if (gTnc == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // ivIconDiscount, ivIconReward, llTop and later tvLabelTnc are required here but not
      // exposed. Removing one from the layout makes bind throw even though no field refers to it.
      id = R.id.ivIconDiscount;
      AppCompatImageView ivIconDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDiscount == null) {
        break missingId;
      }

      id = R.id.ivIconReward;
      AppCompatImageView ivIconReward = ViewBindings.findChildViewById(rootView, id);
      if (ivIconReward == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvLabelTnc;
      TextView tvLabelTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTnc == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvRewardPrice;
      TextView tvRewardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPrice == null) {
        break missingId;
      }

      id = R.id.tvSalePrice;
      AppCompatTextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tvStock;
      AppCompatTextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvTnc;
      TextView tvTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      id = R.id.vpImages;
      ViewPager2 vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // wvDescription is checked last, so a missing WebView is reported only when every other view
      // is present.
      id = R.id.wvDescription;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here after all
      // twenty-four lookups succeed.
      return new ProductDetailBinding((LinearLayout) rootView, bBack, bOutOfStock, bShare,
          bShareWhatsapp, gDescription, gOnStock, gTnc, indicator, ivIconDiscount, ivIconReward,
          llTop, lytDiscount, lytReward, tvDescription, tvDiscount, tvItemName, tvLabelTnc,
          tvOriginalPrice, tvRewardPrice, tvSalePrice, tvStock, tvTnc, vpImages, wvDescription);
    }
    // id holds the first id whose lookup returned null. getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
