/*
 * Binds a card list item whose root is a CardView, resolving its button, image and text views by
 * id and wrapping a nested icon layout in its own ImageViewBinding. bind walks nine ids in a fixed
 * order. The first absent id stops the walk and becomes the exception message; otherwise the
 * private constructor stores the found views. The nested binding is built as soon as its container
 * is found, before the later ids are checked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView cardImage;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView merchantText;
    @NonNull
    public final ImageButton optionButton;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Created inside bind by passing the view found under selectedIcon to ImageViewBinding.bind,
     * so it is ready by the time this binding exists.
     */
    @NonNull
    public final ImageViewBinding selectedIconBinding;

    @NonNull
    private final CardView rootView;

    private CardItemBinding(@NonNull CardView rootView, @NonNull ImageButton optionButton,
            @NonNull CardView cardView, @NonNull AppCompatImageView cardImage,
            @NonNull ImageViewBinding selectedIconBinding,
            @NonNull AppCompatImageView strokeSelectedImage,
            @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView merchantText,
            @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.descriptionText = descriptionText;
        this.merchantText = merchantText;
        this.optionButton = optionButton;
        this.statusText = statusText;
        this.titleText = titleText;
        this.selectedIconBinding = selectedIconBinding;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Every id looked up below, cvCard and strokeSelectedimage included, must resolve under
     * rootView or the call throws. rootView is cast to CardView at the end, so the item layout's
     * root must be that type.
     */
    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.bOption;
            ImageButton optionButton = ViewBindings.findChildViewById(rootView, id);
            if (optionButton == null) {
                break missingId;
            }

            id = R.id.cvCard;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.ivCard;
            AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.selectedIcon;
            // Kept as a plain View because its only use is as the root handed to
            // ImageViewBinding.bind on the next step.
            View selectedIconView = ViewBindings.findChildViewById(rootView, id);
            if (selectedIconView == null) {
                break missingId;
            }
            // The nested bind runs at once; if it throws, the exception leaves this method before
            // strokeSelectedimage and the text views are looked up.
            ImageViewBinding selectedIconBinding = ImageViewBinding.bind(selectedIconView);

            id = R.id.strokeSelectedimage;
            AppCompatImageView strokeSelectedImage = ViewBindings.findChildViewById(rootView, id);
            if (strokeSelectedImage == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tvMerchant;
            AppCompatTextView merchantText = ViewBindings.findChildViewById(rootView, id);
            if (merchantText == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null; the arguments follow the
            // constructor's parameter order, where most text views share one type, so a swap would
            // still compile.
            return new CardItemBinding((CardView) rootView, optionButton, cardView, cardImage,
                    selectedIconBinding, strokeSelectedImage, descriptionText, merchantText, statusText,
                    titleText);
        }
        // Example: with bOption, cvCard and ivCard present but selectedIcon absent, id holds
        // R.id.selectedIcon, so the message names it and the nested bind never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
