/*
 * Holds typed references to the views of a product detail screen, resolved once from a layout that
 * has already been inflated. The static bind method looks up each required child id in a fixed
 * order and calls the private constructor only after every lookup succeeds; the constructor copies
 * a subset of those views into public final fields. If an id is missing, the lookups stop at the
 * first gap and a NullPointerException naming that id is thrown, so a caller gets either a
 * complete binding or none. There is no inflate method here, so the caller inflates the layout and
 * passes its root to bind, and that root must be a ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.CounterButton;
import com.eldarel.wallet.common.widget.SquareConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the views it found when it was bound.
 */
public final class ProductDetailBinding implements ViewBinding {
    /**
     * This field is private and is handed out only through getRoot. It is the same view that was
     * passed to bind, cast to ConstraintLayout.
     */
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
    public final TextView countCartText;

    @NonNull
    public final TextView stockText;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    /**
     * ContentLoadingProgressBar applies a minimum delay before it shows and a minimum time before
     * it hides, so quick show and hide calls on it may have no visible effect.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final TextView totalPriceText;

    @NonNull
    public final WebView descriptionWebView;

    @NonNull
    public final RecyclerView storeNearList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ViewPager2 imagePager;

    @NonNull
    public final LinearLayout warningLayout;

    @NonNull
    public final TextView storeNearSeeAllText;

    @NonNull
    public final TextView buyLimitText;

    @NonNull
    public final TextView seeAllTncText;

    @NonNull
    public final TextView tncText;

    @NonNull
    public final ConstraintLayout overviewLayout;

    @NonNull
    public final ConstraintLayout storeAcceptenceLayout;

    @NonNull
    public final ConstraintLayout tncLayout;

    @NonNull
    public final CounterButton quantityCounter;

    /**
     * A ConstraintLayout Group is not drawn itself. Visibility changes made on it apply to all the
     * views it references, so hiding this field hides the whole total section in one call.
     */
    @NonNull
    public final Group totalGroup;

    /**
     * Parameter order must match the argument list in bind exactly. Many parameters share a type,
     * such as a dozen TextViews and several ConstraintLayouts, so swapping two of them still
     * compiles but wires the wrong view into a field.
     */
    private ProductDetailBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatImageView backButton,
                                 @NonNull Barrier barrier,
                                 @NonNull MaterialButton addCartButton,
                                 @NonNull MaterialButton buyNowButton,
                                 @NonNull AppCompatImageView cartButton,
                                 @NonNull ConstraintLayout toolbarLayout,
                                 @NonNull CounterButton quantityCounter,
                                 @NonNull Group totalGroup,
                                 @NonNull LinearLayout warningLayout,
                                 @NonNull LinearLayout descriptionLayout,
                                 @NonNull ConstraintLayout bottomLayout,
                                 @NonNull View imageTabLayout,
                                 @NonNull ConstraintLayout overviewLayout,
                                 @NonNull ConstraintLayout quantityLayout,
                                 @NonNull ConstraintLayout storeAcceptenceLayout,
                                 @NonNull ConstraintLayout titleLayout,
                                 @NonNull ConstraintLayout tncLayout,
                                 @NonNull SquareConstraintLayout topLayout,
                                 @NonNull ContentLoadingProgressBar progressBar,
                                 @NonNull RecyclerView storeNearList,
                                 @NonNull TextView buyLimitText,
                                 @NonNull TextView countCartText,
                                 @NonNull TextView labelText,
                                 @NonNull TextView storeAcceptenceLabel,
                                 @NonNull TextView tncLabel,
                                 @NonNull TextView totalLabel,
                                 @NonNull TextView priceText,
                                 @NonNull TextView quantityText,
                                 @NonNull TextView seeAllTncText,
                                 @NonNull TextView stockText,
                                 @NonNull TextView storeNearSeeAllText,
                                 @NonNull TextView titleText,
                                 @NonNull TextView tncText,
                                 @NonNull TextView totalPriceText,
                                 @NonNull TextView warningContentText,
                                 @NonNull ViewPager2 imagePager,
                                 @NonNull WebView descriptionWebView) {
        // getRoot returns this value, so it must be the root under which every id was resolved.
        this.rootView = rootView;
        this.backButton = backButton;
        this.addCartButton = addCartButton;
        this.buyNowButton = buyNowButton;
        this.cartButton = cartButton;
        this.toolbarLayout = toolbarLayout;
        this.quantityCounter = quantityCounter;
        this.totalGroup = totalGroup;
        this.warningLayout = warningLayout;
        this.overviewLayout = overviewLayout;
        this.storeAcceptenceLayout = storeAcceptenceLayout;
        this.tncLayout = tncLayout;
        this.progressBar = progressBar;
        this.storeNearList = storeNearList;
        this.buyLimitText = buyLimitText;
        this.countCartText = countCartText;
        this.priceText = priceText;
        this.seeAllTncText = seeAllTncText;
        this.stockText = stockText;
        this.storeNearSeeAllText = storeNearSeeAllText;
        this.titleText = titleText;
        this.tncText = tncText;
        this.totalPriceText = totalPriceText;
        this.imagePager = imagePager;
        this.descriptionWebView = descriptionWebView;
    }

    /**
     * This satisfies ViewBinding. The narrowed return type lets callers use the root as a
     * ConstraintLayout without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves each required child id under rootView, one by one, in the order written. For
     * example, if every id up to tvSeeAllTnc is present but tvStock is absent, the lookups break
     * at tvStock with id still set to it. The thrown message then ends in id/tvStock, and the ids
     * after it are never checked, so only the first missing view is ever reported.
     */
    @NonNull
    public static ProductDetailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // The labeled block is the single exit for every check. Any break skips the return at the
        // end of the block and lands on the error path below, with id still holding the lookup
        // that failed.
        missingId:
        {
            // id is assigned before each lookup, so when that lookup returns null the error path
            // reports this id and not the one before it.
            id = R.id.bBack;
            // The lookup's generic result type is inferred from the declared variable type. A view
            // of some other class under this id therefore fails with a ClassCastException at this
            // assignment, not with a null.
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;

            // The barrier, and the layouts and labels looked up later that get no public field,
            // are still required. If any of them is absent, bind fails exactly as it does for an
            // exposed view.
            id = R.id.barrier3;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) break missingId;

            id = R.id.btAddCart;
            MaterialButton addCartButton = ViewBindings.findChildViewById(rootView, id);
            if (addCartButton == null) break missingId;

            id = R.id.btBuyNow;
            MaterialButton buyNowButton = ViewBindings.findChildViewById(rootView, id);
            if (buyNowButton == null) break missingId;

            id = R.id.btnCart;
            AppCompatImageView cartButton = ViewBindings.findChildViewById(rootView, id);
            if (cartButton == null) break missingId;

            id = R.id.clToolbar;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) break missingId;

            id = R.id.counterButton;
            CounterButton quantityCounter = ViewBindings.findChildViewById(rootView, id);
            if (quantityCounter == null) break missingId;

            id = R.id.gTotal;
            Group totalGroup = ViewBindings.findChildViewById(rootView, id);
            if (totalGroup == null) break missingId;

            id = R.id.llWarning;
            LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
            if (warningLayout == null) break missingId;

            id = R.id.lyDescription;
            LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) break missingId;

            id = R.id.lytBottom;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) break missingId;

            id = R.id.lytImageTab;
            // This is looked up as a plain View, so any view type that carries this id passes the
            // check.
            View imageTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageTabLayout == null) break missingId;

            id = R.id.lytOverview;
            ConstraintLayout overviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (overviewLayout == null) break missingId;

            id = R.id.lytQty;
            ConstraintLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
            if (quantityLayout == null) break missingId;

            id = R.id.lytStoreAcceptence;
            ConstraintLayout storeAcceptenceLayout = ViewBindings.findChildViewById(rootView, id);
            if (storeAcceptenceLayout == null) break missingId;

            id = R.id.lytTitle;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) break missingId;

            id = R.id.lytTnc;
            ConstraintLayout tncLayout = ViewBindings.findChildViewById(rootView, id);
            if (tncLayout == null) break missingId;

            id = R.id.lytTop;
            SquareConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) break missingId;

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;

            id = R.id.rvStoreNear;
            RecyclerView storeNearList = ViewBindings.findChildViewById(rootView, id);
            if (storeNearList == null) break missingId;

            id = R.id.tvBuylimit;
            TextView buyLimitText = ViewBindings.findChildViewById(rootView, id);
            if (buyLimitText == null) break missingId;

            id = R.id.tvCountCart;
            TextView countCartText = ViewBindings.findChildViewById(rootView, id);
            if (countCartText == null) break missingId;

            id = R.id.tvLabel;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) break missingId;

            id = R.id.tvLabelStoreAcceptence;
            TextView storeAcceptenceLabel = ViewBindings.findChildViewById(rootView, id);
            if (storeAcceptenceLabel == null) break missingId;

            id = R.id.tvLabelTnc;
            TextView tncLabel = ViewBindings.findChildViewById(rootView, id);
            if (tncLabel == null) break missingId;

            id = R.id.tvLabelTotal;
            TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalLabel == null) break missingId;

            id = R.id.tvPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) break missingId;

            id = R.id.tvQuantity;
            TextView quantityText = ViewBindings.findChildViewById(rootView, id);
            if (quantityText == null) break missingId;

            id = R.id.tvSeeAllTnc;
            TextView seeAllTncText = ViewBindings.findChildViewById(rootView, id);
            if (seeAllTncText == null) break missingId;

            id = R.id.tvStock;
            TextView stockText = ViewBindings.findChildViewById(rootView, id);
            if (stockText == null) break missingId;

            id = R.id.tvStoreNearSeeAll;
            TextView storeNearSeeAllText = ViewBindings.findChildViewById(rootView, id);
            if (storeNearSeeAllText == null) break missingId;

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            id = R.id.tvTnc;
            TextView tncText = ViewBindings.findChildViewById(rootView, id);
            if (tncText == null) break missingId;

            id = R.id.tvTotalPrice;
            TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceText == null) break missingId;

            id = R.id.tvWarningContent;
            TextView warningContentText = ViewBindings.findChildViewById(rootView, id);
            if (warningContentText == null) break missingId;

            id = R.id.vp2Images;
            ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
            if (imagePager == null) break missingId;

            id = R.id.webDescription;
            WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionWebView == null) break missingId;

            // Arguments follow the constructor's parameter order. The cast throws a
            // ClassCastException if the root is not a ConstraintLayout, even when every child was
            // found.
            return new ProductDetailBinding((ConstraintLayout) rootView, backButton, barrier, addCartButton, buyNowButton, cartButton, toolbarLayout, quantityCounter, totalGroup, warningLayout, descriptionLayout, bottomLayout, imageTabLayout, overviewLayout, quantityLayout, storeAcceptenceLayout, titleLayout, tncLayout, topLayout, progressBar, storeNearList, buyLimitText, countCartText, labelText, storeAcceptenceLabel, tncLabel, totalLabel, priceText, quantityText, seeAllTncText, stockText, storeNearSeeAllText, titleText, tncText, totalPriceText, warningContentText, imagePager, descriptionWebView);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name; a missing btBuyNow, for example, gives a name ending in
        // id/btBuyNow.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException and no partial binding is returned, so a
        // caller that wants to handle a layout mismatch has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
