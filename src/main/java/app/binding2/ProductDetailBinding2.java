package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.CounterButton;
import com.eldarel.wallet.common.widget.SquareConstraintLayout;

import u4.a_2;
import u4.b_2;

/**
 * Binding for the product detail screen, listing some 37 views; only 25 of them plus the root are
 * kept as fields.
 */
public final class ProductDetailBinding2 implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialButton addCartButton;

  @NonNull
  public final MaterialButton buyNowButton;

  @NonNull
  public final AppCompatImageView cartButton;

  @NonNull
  public final TextView cartCountText;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final CounterButton counterButton;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final Group totalGroup;

  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final ConstraintLayout quantityLayout;

  @NonNull
  public final ConstraintLayout variantLayout;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final TextView buyLimitText;

  @NonNull
  public final TextView stockWeightText;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView variantTitleText;

  @NonNull
  public final TextView itemPriceText;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final WebView descWebView;

  /**
   * barrier1, lyDescription, rootLayout, imageTabLayout, titleLayout, scrollView, imagePage,
   * descText, labelTotalText, quantityText and warningContentText are passed in but not stored,
   * yet bind still requires each of them.
   */
  private ProductDetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull Barrier barrier1, @NonNull MaterialButton addCartButton,
      @NonNull MaterialButton buyNowButton, @NonNull AppCompatImageView cartButton,
      @NonNull ChipGroup chipGroup, @NonNull ConstraintLayout clToolbar,
      @NonNull CounterButton counterButton, @NonNull EditText amountInput, @NonNull Group gTotal,
      @NonNull LinearLayout llWarning, @NonNull LinearLayout lyDescription,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout descLayout, @NonNull View imageTabLayout,
      @NonNull ConstraintLayout quantityLayout, @NonNull ConstraintLayout variantLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull ContentLoadingProgressBar loadingBar,
      @NonNull NestedScrollView scrollView, @NonNull SquareConstraintLayout imagePage,
      @NonNull TextInputLayout amountInputLayout, @NonNull TextView buyLimitText,
      @NonNull TextView cartCountText, @NonNull TextView descText, @NonNull TextView itemNameText,
      @NonNull TextView itemPriceText, @NonNull TextView labelTotalText,
      @NonNull TextView quantityText, @NonNull TextView stockWeightText,
      @NonNull TextView totalPriceText, @NonNull TextView variantTitleText,
      @NonNull TextView warningContentText, @NonNull ViewPager2 imagePager,
      @NonNull WebView descWebView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.addCartButton = addCartButton;
    this.buyNowButton = buyNowButton;
    this.cartButton = cartButton;
    this.chipGroup = chipGroup;
    // Several fields are renamed from their parameters: clToolbar becomes toolbarLayout, gTotal
    // becomes totalGroup and llWarning becomes warningLayout.
    this.toolbarLayout = clToolbar;
    this.counterButton = counterButton;
    this.amountInput = amountInput;
    this.totalGroup = gTotal;
    this.warningLayout = llWarning;
    this.bottomLayout = bottomLayout;
    this.descLayout = descLayout;
    this.quantityLayout = quantityLayout;
    this.variantLayout = variantLayout;
    this.loadingBar = loadingBar;
    this.amountInputLayout = amountInputLayout;
    this.buyLimitText = buyLimitText;
    this.cartCountText = cartCountText;
    this.itemNameText = itemNameText;
    this.itemPriceText = itemPriceText;
    this.stockWeightText = stockWeightText;
    this.totalPriceText = totalPriceText;
    this.variantTitleText = variantTitleText;
    this.imagePager = imagePager;
    this.descWebView = descWebView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every one of the lookups below must succeed; the first that returns null jumps straight to
    // the exception after this block.
    missingId: {
      id = R.ViewIds.bBack;
      AppCompatImageView backButton = (AppCompatImageView) b_2.a(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The Barrier is looked up through the barrier3 id even though the local variable is named
      // barrier1.
      id = R.ViewIds.barrier3;
      Barrier barrier1 = (Barrier) b_2.a(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.ViewIds.btAddCart;
      MaterialButton addCartButton = (MaterialButton) b_2.a(rootView, id);
      if (addCartButton == null) {
        break missingId;
      }

      id = R.ViewIds.btBuyNow;
      MaterialButton buyNowButton = (MaterialButton) b_2.a(rootView, id);
      if (buyNowButton == null) {
        break missingId;
      }

      id = R.ViewIds.btnCart;
      AppCompatImageView cartButton = (AppCompatImageView) b_2.a(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.ViewIds.chipSelection;
      ChipGroup chipGroup = (ChipGroup) b_2.a(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.ViewIds.clToolbar;
      ConstraintLayout clToolbar = (ConstraintLayout) b_2.a(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.counterButton;
      CounterButton counterButton = (CounterButton) b_2.a(rootView, id);
      if (counterButton == null) {
        break missingId;
      }

      id = R.ViewIds.etAmountCustom;
      EditText amountInput = (EditText) b_2.a(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.ViewIds.gTotal;
      Group gTotal = (Group) b_2.a(rootView, id);
      if (gTotal == null) {
        break missingId;
      }

      id = R.ViewIds.llWarning;
      LinearLayout llWarning = (LinearLayout) b_2.a(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.ViewIds.lyDescription;
      LinearLayout lyDescription = (LinearLayout) b_2.a(rootView, id);
      if (lyDescription == null) {
        break missingId;
      }

      id = R.ViewIds.lytBottom;
      ConstraintLayout bottomLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a non-ConstraintLayout root fails with
      // ClassCastException only after the earlier views have all been found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.ViewIds.lytDesc;
      ConstraintLayout descLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.ViewIds.lytImageTab;
      // This view is kept as a plain View with no cast, so the lytImageTab element may be any view
      // type.
      View imageTabLayout = b_2.a(rootView, id);
      if (imageTabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.lytQty;
      ConstraintLayout quantityLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.ViewIds.lytSelectVariant;
      ConstraintLayout variantLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (variantLayout == null) {
        break missingId;
      }

      id = R.ViewIds.lytTitle;
      ConstraintLayout titleLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) b_2.a(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.ViewIds.scroll;
      NestedScrollView scrollView = (NestedScrollView) b_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.squareConstraintLayout;
      SquareConstraintLayout imagePage = (SquareConstraintLayout) b_2.a(rootView, id);
      if (imagePage == null) {
        break missingId;
      }

      id = R.ViewIds.tlAmountCustom;
      TextInputLayout amountInputLayout = (TextInputLayout) b_2.a(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvBuylimit;
      TextView buyLimitText = (TextView) b_2.a(rootView, id);
      if (buyLimitText == null) {
        break missingId;
      }

      id = R.ViewIds.tvCountCart;
      TextView cartCountText = (TextView) b_2.a(rootView, id);
      if (cartCountText == null) {
        break missingId;
      }

      id = R.ViewIds.tvDesc;
      TextView descText = (TextView) b_2.a(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.ViewIds.tvItemName;
      TextView itemNameText = (TextView) b_2.a(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.ViewIds.tvItemPrice;
      TextView itemPriceText = (TextView) b_2.a(rootView, id);
      if (itemPriceText == null) {
        break missingId;
      }

      id = R.ViewIds.tvLabelTotal;
      TextView labelTotalText = (TextView) b_2.a(rootView, id);
      if (labelTotalText == null) {
        break missingId;
      }

      id = R.ViewIds.tvQuantity;
      TextView quantityText = (TextView) b_2.a(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.ViewIds.tvStockWeight;
      TextView stockWeightText = (TextView) b_2.a(rootView, id);
      if (stockWeightText == null) {
        break missingId;
      }

      id = R.ViewIds.tvTotalPrice;
      TextView totalPriceText = (TextView) b_2.a(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.ViewIds.tvVariantTitle;
      TextView variantTitleText = (TextView) b_2.a(rootView, id);
      if (variantTitleText == null) {
        break missingId;
      }

      id = R.ViewIds.tvWarningContent;
      TextView warningContentText = (TextView) b_2.a(rootView, id);
      if (warningContentText == null) {
        break missingId;
      }

      id = R.ViewIds.viewPager;
      ViewPager2 imagePager = (ViewPager2) b_2.a(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.ViewIds.webDescription;
      WebView descWebView = (WebView) b_2.a(rootView, id);
      if (descWebView == null) {
        break missingId;
      }

      // rootView2 is passed twice, once as the root and once as rootLayout, so both refer to the
      // same view; the argument order must match the constructor exactly.
      return new ProductDetailBinding2(rootView2, backButton, barrier1, addCartButton, buyNowButton,
          cartButton, chipGroup, clToolbar, counterButton, amountInput, gTotal, llWarning,
          lyDescription, bottomLayout, rootView2, descLayout, imageTabLayout, quantityLayout,
          variantLayout, titleLayout, loadingBar, scrollView, imagePage, amountInputLayout,
          buyLimitText, cartCountText, descText, itemNameText, itemPriceText, labelTotalText,
          quantityText, stockWeightText, totalPriceText, variantTitleText, warningContentText,
          imagePager, descWebView);
    }
    // id holds the id of the lookup that failed, so getResourceName turns it into the resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
