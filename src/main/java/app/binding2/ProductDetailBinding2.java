/*
 * Binds the product detail layout, whose root is a ConstraintLayout, to typed view references.
 * bind resolves thirty-five children by resource id in one fixed order, from bBack to
 * webDescription, and throws NullPointerException naming the first that is missing. When every
 * lookup succeeds, it hands all of them, plus the root, to the private constructor. The
 * constructor copies the ones this class exposes into public final fields, and getRoot returns the
 * root.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDetailBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Holds the child with id btAddCart.
   */
  @NonNull
  public final MaterialButton addCartButton;

  @NonNull
  public final MaterialButton buyNowButton;

  /**
   * Holds the child with id btnCart.
   */
  @NonNull
  public final AppCompatImageView cartButton;

  /**
   * Holds the child with id tvCountCart.
   */
  @NonNull
  public final TextView cartCountText;

  /**
   * Holds the child with id chipSelection.
   */
  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Holds the child with id clToolbar.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final CounterButton counterButton;

  /**
   * Holds the child with id etAmountCustom.
   */
  @NonNull
  public final EditText amountInput;

  /**
   * Holds the ConstraintLayout Group with id gTotal. Setting a Group's visibility changes the
   * visibility of the views it references.
   */
  @NonNull
  public final Group totalGroup;

  /**
   * Holds the child with id llWarning.
   */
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

  /**
   * Holds the child with id progressBar.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  /**
   * Holds the TextInputLayout with id tlAmountCustom. It sits alongside amountInput, which is
   * looked up separately under etAmountCustom.
   */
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

  /**
   * Holds the child with id viewPager.
   */
  @NonNull
  public final ViewPager2 imagePager;

  /**
   * Holds the child with id webDescription.
   */
  @NonNull
  public final WebView descWebView;

  /**
   * The parameters follow bind's lookup order exactly. The root appears again as rootLayout, at
   * the point where bind casts it between lytBottom and lytDesc. All arguments come from bind and
   * are non-null.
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
    // From here on, some field names differ from the parameter names, which keep the layout id
    // spelling. Examples are clToolbar to toolbarLayout, gTotal to totalGroup and llWarning to
    // warningLayout.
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

  /**
   * Each lookup searches the root's descendants for one id. A found view whose class differs from
   * the cast type throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ProductDetailBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the lookup that returned null. That skips the
    // return and falls through to the throw below.
    missingId: {
      id = R.id.bBack;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The barrier3 view is stored in a variable named barrier1. A missing barrier3 fails the
      // whole bind like any other child.
      id = R.id.barrier3;
      Barrier barrier1 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.btAddCart;
      MaterialButton addCartButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addCartButton == null) {
        break missingId;
      }

      id = R.id.btBuyNow;
      MaterialButton buyNowButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buyNowButton == null) {
        break missingId;
      }

      // Looked up as an AppCompatImageView. InfoScreenBinding binds its own bBack as an
      // AppCompatImageButton, so the id alone does not fix the class.
      id = R.id.btnCart;
      AppCompatImageView cartButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.chipSelection;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.counterButton;
      CounterButton counterButton = (CounterButton) ViewBindings.findChildViewById(rootView, id);
      if (counterButton == null) {
        break missingId;
      }

      id = R.id.etAmountCustom;
      EditText amountInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper, but it has its own id and is found like an ordinary
      // child.
      id = R.id.gTotal;
      Group gTotal = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gTotal == null) {
        break missingId;
      }

      id = R.id.llWarning;
      LinearLayout llWarning = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.lyDescription;
      LinearLayout lyDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyDescription == null) {
        break missingId;
      }

      // lytBottom is the last lookup made before the root is cast.
      id = R.id.lytBottom;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even if a later child, such as lytDesc, is also
      // missing.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.lytDesc;
      ConstraintLayout descLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.lytImageTab;
      // No cast is applied here, so any view class under lytImageTab is accepted. Only its absence
      // fails.
      View imageTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageTabLayout == null) {
        break missingId;
      }

      id = R.id.lytQty;
      ConstraintLayout quantityLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.lytSelectVariant;
      ConstraintLayout variantLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (variantLayout == null) {
        break missingId;
      }

      id = R.id.lytTitle;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // A ContentLoadingProgressBar is required to exist, even though its shown or hidden state is
      // left to callers.
      id = R.id.progressBar;
      ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Looked up as the project's SquareConstraintLayout, so a plain ConstraintLayout under this
      // id fails the cast.
      id = R.id.squareConstraintLayout;
      SquareConstraintLayout imagePage = (SquareConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagePage == null) {
        break missingId;
      }

      // tlAmountCustom is checked after etAmountCustom, so a layout missing both reports
      // etAmountCustom.
      id = R.id.tlAmountCustom;
      TextInputLayout amountInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.tvBuylimit;
      TextView buyLimitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyLimitText == null) {
        break missingId;
      }

      id = R.id.tvCountCart;
      TextView cartCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartCountText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView itemNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView itemPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPriceText == null) {
        break missingId;
      }

      // tvLabelTotal sits between tvItemPrice and tvQuantity in the lookup order. Which missing id
      // gets reported depends on that order.
      id = R.id.tvLabelTotal;
      TextView labelTotalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTotalText == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView quantityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.tvStockWeight;
      TextView stockWeightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stockWeightText == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView totalPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.tvVariantTitle;
      TextView variantTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (variantTitleText == null) {
        break missingId;
      }

      // tvWarningContent is looked up separately from llWarning, so both must be present.
      id = R.id.tvWarningContent;
      TextView warningContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningContentText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 imagePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      // webDescription is the last lookup. Reaching the return means all thirty-five children were
      // found.
      id = R.id.webDescription;
      WebView descWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (descWebView == null) {
        break missingId;
      }

      // rootView2 is passed twice: once as the root returned by getRoot and once in the rootLayout
      // position, matching where it was cast.
      return new ProductDetailBinding2(rootView2, backButton, barrier1, addCartButton, buyNowButton,
          cartButton, chipGroup, clToolbar, counterButton, amountInput, gTotal, llWarning,
          lyDescription, bottomLayout, rootView2, descLayout, imageTabLayout, quantityLayout,
          variantLayout, titleLayout, loadingBar, scrollView, imagePage, amountInputLayout,
          buyLimitText, cartCountText, descText, itemNameText, itemPriceText, labelTotalText,
          quantityText, stockWeightText, totalPriceText, variantTitleText, warningContentText,
          imagePager, descWebView);
    }
    // For example, if tvStockWeight is missing, id was last set to R.id.tvStockWeight. The message
    // then names that resource, ending in id/tvStockWeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
