/*
 * Holds typed references to the views of the quick-redeem bottom sheet layout. inflate creates the
 * layout from R.layout.bottom_sheet_quick_redeem and hands its root to bind. bind looks up each
 * required child id in order and either builds the binding through the private constructor or
 * throws, naming the first id it could not find. A caller that already holds the inflated view can
 * skip inflate and call bind directly, as long as the root is a ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.CounterButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickRedeemSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton addCartButton;

    @NonNull
    public final MaterialButton buyNowButton;

    @NonNull
    public final CounterButton quantityCounter;

    @NonNull
    public final ShapeableImageView itemImage;

    @NonNull
    public final TextView buyLimitText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView stockText;

    @NonNull
    public final TextView totalText;

    /**
     * This is a ConstraintLayout Group, so a visibility change made on it applies to every view it
     * references together, such as the variant label and the chips.
     */
    @NonNull
    public final Group variantGroup;

    @NonNull
    public final ChipGroup variantChipGroup;

    /**
     * The parameter order must match the argument list at the end of bind. Eight of the parameters
     * are TextViews and three are plain Views, so a reordering would compile yet bind fields to
     * the wrong views.
     */
    private QuickRedeemSheetBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull MaterialButton addCartButton,
                                    @NonNull MaterialButton buyNowButton,
                                    @NonNull CounterButton quantityCounter,
                                    @NonNull Group variantGroup,
                                    @NonNull ShapeableImageView itemImage,
                                    @NonNull ChipGroup variantChipGroup,
                                    @NonNull TextView buyLimitText,
                                    @NonNull TextView quantityLabel,
                                    @NonNull TextView totalLabel,
                                    @NonNull TextView variantLabel,
                                    @NonNull TextView nameText,
                                    @NonNull TextView priceText,
                                    @NonNull TextView stockText,
                                    @NonNull TextView totalText,
                                    @NonNull View line,
                                    @NonNull View line1,
                                    @NonNull View line2) {
        this.rootView = rootView;
        this.addCartButton = addCartButton;
        this.buyNowButton = buyNowButton;
        this.quantityCounter = quantityCounter;
        this.variantGroup = variantGroup;
        this.itemImage = itemImage;
        this.variantChipGroup = variantChipGroup;
        this.buyLimitText = buyLimitText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.stockText = stockText;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToRoot set to false, so the returned view is the sheet's
     * own root and not parent. A non-null parent is still used by LayoutInflater to build that
     * root's layout params. Attaching happens afterwards through addView, which means bind always
     * receives the layout root.
     */
    @NonNull
    public static QuickRedeemSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottom_sheet_quick_redeem, parent, false);
        // When attachToParent is true, addView is called on parent, so parent must be non-null in
        // that case. When it is false, parent may be null, and the root then gets no layout params
        // from a parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Resolves 17 required ids in a fixed order: buttons first, then the counter, group, image,
     * chip group, texts and the three line views. The first id that is not found ends the search
     * and is reported, and the ids after it go unchecked.
     */
    @NonNull
    public static QuickRedeemSheetBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // Any break inside this block jumps straight to the error path after it, skipping the
        // return. At that point id names the view that was not found.
        missingId:
        {
            id = R.id.bAddCart;
            MaterialButton addCartButton = ViewBindings.findChildViewById(rootView, id);
            if (addCartButton == null) break missingId;

            id = R.id.bBuyNow;
            MaterialButton buyNowButton = ViewBindings.findChildViewById(rootView, id);
            if (buyNowButton == null) break missingId;

            id = R.id.cbQuantity;
            CounterButton quantityCounter = ViewBindings.findChildViewById(rootView, id);
            if (quantityCounter == null) break missingId;

            id = R.id.groupVariant;
            Group variantGroup = ViewBindings.findChildViewById(rootView, id);
            if (variantGroup == null) break missingId;

            id = R.id.ivItem;
            ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) break missingId;

            id = R.id.rgVariant;
            ChipGroup variantChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (variantChipGroup == null) break missingId;

            id = R.id.tvBuyLimit;
            TextView buyLimitText = ViewBindings.findChildViewById(rootView, id);
            if (buyLimitText == null) break missingId;

            id = R.id.tvLabelQuantity;
            TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
            if (quantityLabel == null) break missingId;

            id = R.id.tvLabelTotal;
            TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalLabel == null) break missingId;

            id = R.id.tvLabelVariant;
            TextView variantLabel = ViewBindings.findChildViewById(rootView, id);
            if (variantLabel == null) break missingId;

            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;

            id = R.id.tvPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) break missingId;

            id = R.id.tvStock;
            TextView stockText = ViewBindings.findChildViewById(rootView, id);
            if (stockText == null) break missingId;

            id = R.id.tvTotal;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) break missingId;

            // The three line views are looked up as plain View, so any view class with these ids
            // is accepted.
            id = R.id.vLine;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) break missingId;

            id = R.id.vLine1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) break missingId;

            id = R.id.vLine2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) break missingId;

            // Argument order follows the constructor's parameters. The cast to ConstraintLayout
            // throws a ClassCastException if the sheet's root is any other type, even after all 17
            // lookups succeeded.
            return new QuickRedeemSheetBinding((ConstraintLayout) rootView, addCartButton, buyNowButton, quantityCounter, variantGroup, itemImage, variantChipGroup, buyLimitText, quantityLabel, totalLabel, variantLabel, nameText, priceText, stockText, totalText, line, line1, line2);
        }
        // Only a break reaches this line. If tvTotal were the missing view, for example, the
        // resource name, and so the message, would end in id/tvTotal.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
