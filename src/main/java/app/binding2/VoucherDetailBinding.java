/*
 * Holds typed references to the views of a voucher detail screen, resolved from a layout that the
 * caller has already inflated. bind checks 17 child ids in order and, once all are found, passes
 * them to the private constructor, which keeps 13 of them in public final fields. If an id is
 * missing, bind stops at it and throws a NullPointerException naming that id. The root passed in
 * must be a ConstraintLayout, since both getRoot and the constructor are typed that way.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoucherDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Unlike the product detail binding, the back button here is typed as ImageButton, so the
     * bBack view in this layout must be an ImageButton or a subclass of it.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final MaterialButton copyCodeButton;

    @NonNull
    public final TextView expiryText;

    @NonNull
    public final ShapeableImageView voucherImage;

    @NonNull
    public final TextView merchantNameText;

    @NonNull
    public final TextView minTransactionText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout termsLayout;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView voucherCodeText;

    @NonNull
    public final TextView warningMinTransactionText;

    /**
     * The constructor takes parameters in the same order bind passes them. Ten of them are
     * TextViews, so the argument order at the end of bind is the only thing tying each text field
     * to its id.
     */
    private VoucherDetailBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull MaterialButton actionButton,
                                 @NonNull ImageButton backButton,
                                 @NonNull MaterialButton copyCodeButton,
                                 @NonNull ConstraintLayout topLayout,
                                 @NonNull ShapeableImageView voucherImage,
                                 @NonNull LinearLayout termsLayout,
                                 @NonNull LinearLayout bottomLayout,
                                 @NonNull NestedScrollView scrollContent,
                                 @NonNull TextView expiryText,
                                 @NonNull TextView voucherCodeLabel,
                                 @NonNull TextView merchantNameText,
                                 @NonNull TextView minTransactionText,
                                 @NonNull TextView nameText,
                                 @NonNull TextView termsText,
                                 @NonNull TextView termsTitleText,
                                 @NonNull TextView voucherCodeText,
                                 @NonNull TextView warningMinTransactionText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.copyCodeButton = copyCodeButton;
        this.voucherImage = voucherImage;
        this.termsLayout = termsLayout;
        this.bottomLayout = bottomLayout;
        this.expiryText = expiryText;
        this.merchantNameText = merchantNameText;
        this.minTransactionText = minTransactionText;
        this.nameText = nameText;
        this.termsText = termsText;
        this.voucherCodeText = voucherCodeText;
        this.warningMinTransactionText = warningMinTransactionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves the 17 ids from bAction to tvWarningMinTransaction in the written order. For
     * example, with every id present except tvTerms, the lookups pass through tvName, break at
     * tvTerms, and the message ends in id/tvTerms; tvTermsTitle and the ids after it are not
     * checked.
     */
    @NonNull
    public static VoucherDetailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        missingId:
        {
            id = R.id.bAction;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;

            id = R.id.bBack;
            // The inferred target type is ImageButton. If the view found under bBack is of another
            // class, this assignment throws a ClassCastException instead of returning null.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;

            id = R.id.bCopyCode;
            MaterialButton copyCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (copyCodeButton == null) break missingId;

            id = R.id.clTop;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) break missingId;

            id = R.id.ivVoucher;
            ShapeableImageView voucherImage = ViewBindings.findChildViewById(rootView, id);
            if (voucherImage == null) break missingId;

            id = R.id.llTerms;
            LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
            if (termsLayout == null) break missingId;

            id = R.id.lytBottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) break missingId;

            // The scroll container is required for bind to succeed, but the binding gives no field
            // for it. If a caller needs it, the view has to be found through getRoot.
            id = R.id.scrollContent;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) break missingId;

            id = R.id.tvExpiry;
            TextView expiryText = ViewBindings.findChildViewById(rootView, id);
            if (expiryText == null) break missingId;

            id = R.id.tvLabelVoucherCode;
            TextView labelVoucherCode = ViewBindings.findChildViewById(rootView, id);
            if (labelVoucherCode == null) break missingId;

            id = R.id.tvMerchantName;
            TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
            if (merchantNameText == null) break missingId;

            id = R.id.tvMinTransaction;
            TextView minTransactionText = ViewBindings.findChildViewById(rootView, id);
            if (minTransactionText == null) break missingId;

            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;

            id = R.id.tvTerms;
            TextView termsText = ViewBindings.findChildViewById(rootView, id);
            if (termsText == null) break missingId;

            id = R.id.tvTermsTitle;
            TextView termsTitle = ViewBindings.findChildViewById(rootView, id);
            if (termsTitle == null) break missingId;

            id = R.id.tvVoucherCode;
            TextView voucherCodeText = ViewBindings.findChildViewById(rootView, id);
            if (voucherCodeText == null) break missingId;

            id = R.id.tvWarningMinTransaction;
            TextView warningMinTransactionText = ViewBindings.findChildViewById(rootView, id);
            if (warningMinTransactionText == null) break missingId;

            // The arguments must stay aligned with the constructor's parameter list. The cast
            // throws a ClassCastException when the root is not a ConstraintLayout.
            return new VoucherDetailBinding((ConstraintLayout) rootView, actionButton, backButton,
                    copyCodeButton, topLayout, voucherImage, termsLayout, bottomLayout, scrollContent,
                    expiryText, labelVoucherCode, merchantNameText, minTransactionText, nameText,
                    termsText, termsTitle, voucherCodeText, warningMinTransactionText);
        }
        // Only a failed lookup reaches this line. getResourceName converts the id that was last
        // assigned into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
