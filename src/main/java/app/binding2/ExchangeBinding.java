/*
 * Binds the views of an exchange screen: a toolbar, balance and item cards, an amount field,
 * member and recipient-phone sections, total and point texts, a progress bar and the exchange
 * button. Screen code then reads them as typed fields instead of looking them up by id. bind takes
 * a root inflated elsewhere and searches for each required child in a fixed order. It builds the
 * binding only when all are found; otherwise the first missing id stops the search and is named in
 * the exception. The public fields are final and set once in the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ExchangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button exchangeButton;

    @NonNull
    public final TextView seeDetailLabel;

    @NonNull
    public final AppCompatImageView selectBalanceIcon;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final MaterialCardView balanceCard;

    @NonNull
    public final TextInputEditText amountInput;

    @NonNull
    public final ShapeableImageView brandImage;

    @NonNull
    public final ShapeableImageView itemImage;

    @NonNull
    public final TextView exchangeInfoLabel;

    @NonNull
    public final ConstraintLayout exchangeItemLayout;

    @NonNull
    public final ConstraintLayout memberLayout;

    @NonNull
    public final ConstraintLayout recipientPhoneLayout;

    @NonNull
    public final ConstraintLayout switchMemberLayout;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView awardAdd;

    @NonNull
    public final TextView balanceAmount;

    @NonNull
    public final TextView balanceDecrease;

    @NonNull
    public final TextView balanceName;

    @NonNull
    public final TextView currentPoint;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView paymentChoose;

    @NonNull
    public final TextView totalMiles;

    @NonNull
    public final TextView user;

    @NonNull
    public final TextView userId;

    /**
     * Called only from bind after every lookup has succeeded, so each argument is non-null. Many
     * neighbouring parameters share a type, such as the run of TextViews, so the argument order in
     * bind must match this list exactly; a swap would still compile and put the wrong view in a
     * field.
     */
    private ExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull Button exchangeButton, @NonNull TextView seeDetailLabel,
            @NonNull AppCompatImageView selectBalanceIcon, @NonNull TextView switchButton,
            @NonNull ConstraintLayout bottomLayout, @NonNull MaterialCardView balanceCard,
            @NonNull MaterialCardView exchangeCard, @NonNull TextInputEditText amountInput,
            @NonNull FragmentContainerView recipientPhoneInput,
            @NonNull ShapeableImageView brandImage, @NonNull AppCompatImageView dropDownIcon,
            @NonNull ShapeableImageView itemImage, @NonNull TextView exchangeInfoLabel,
            @NonNull ConstraintLayout exchangeItemLayout, @NonNull ConstraintLayout memberLayout,
            @NonNull ConstraintLayout recipientPhoneLayout,
            @NonNull ConstraintLayout switchMemberLayout,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull TextInputLayout amountLayout,
            @NonNull AppCompatTextView titleToolbar, @NonNull Toolbar toolbar,
            @NonNull TextView awardAdd, @NonNull TextView balanceAmount,
            @NonNull TextView balanceDecrease, @NonNull TextView balanceName,
            @NonNull TextView currentPoint, @NonNull TextView itemName,
            @NonNull TextView labelAmount, @NonNull TextView labelPhone,
            @NonNull TextView labelTotalMiles,
            @NonNull TextView paymentChoose, @NonNull TextView totalMiles, @NonNull TextView user,
            @NonNull TextView userId, @NonNull View line1, @NonNull View line2) {
        this.root = rootView;
        this.exchangeButton = exchangeButton;
        this.seeDetailLabel = seeDetailLabel;
        this.selectBalanceIcon = selectBalanceIcon;
        this.bottomLayout = bottomLayout;
        this.balanceCard = balanceCard;
        this.amountInput = amountInput;
        this.brandImage = brandImage;
        this.itemImage = itemImage;
        this.exchangeInfoLabel = exchangeInfoLabel;
        this.exchangeItemLayout = exchangeItemLayout;
        this.memberLayout = memberLayout;
        this.recipientPhoneLayout = recipientPhoneLayout;
        this.switchMemberLayout = switchMemberLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.awardAdd = awardAdd;
        this.balanceAmount = balanceAmount;
        this.balanceDecrease = balanceDecrease;
        this.balanceName = balanceName;
        this.currentPoint = currentPoint;
        this.itemName = itemName;
        this.paymentChoose = paymentChoose;
        this.totalMiles = totalMiles;
        this.user = user;
        this.userId = userId;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, typed as ConstraintLayout.
        return root;
    }

    @NonNull
    public static ExchangeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in id for the error below.
        int id;
        missingId: {
            // Lookup order decides which id the error names. If both etAmount and tvUser are
            // absent, the search stops at etAmount, which comes first, and tvUser is never
            // checked.
            id = R.id.appBar;
            // appBar must be an AppBarLayout from the material library; beyond the cast, this step
            // only checks that the view exists.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bExchangeNow;
            Button exchangeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (exchangeButton == null) {
                break missingId;
            }

            id = R.id.bSeeDetail;
            TextView seeDetailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seeDetailLabel == null) {
                break missingId;
            }

            id = R.id.bSelectBalance;
            AppCompatImageView selectBalanceIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectBalanceIcon == null) {
                break missingId;
            }

            id = R.id.bSwitch;
            // bSwitch is cast to TextView, so any TextView subclass, including a Button, satisfies
            // it.
            TextView switchButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.clBottom;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.cvBalance;
            MaterialCardView balanceCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (balanceCard == null) {
                break missingId;
            }

            id = R.id.cvExchange;
            // cvExchange and cvBalance are both MaterialCardView, so swapping their ids in the
            // layout would still bind without error, with balanceCard then pointing at the other
            // card.
            MaterialCardView exchangeCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (exchangeCard == null) {
                break missingId;
            }

            id = R.id.etAmount;
            TextInputEditText amountInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.etRecipientPhone;
            // The view under etRecipientPhone must be a FragmentContainerView for this cast to
            // succeed.
            FragmentContainerView recipientPhoneInput = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (recipientPhoneInput == null) {
                break missingId;
            }

            id = R.id.ivBrand;
            ShapeableImageView brandImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (brandImage == null) {
                break missingId;
            }

            id = R.id.ivDown;
            AppCompatImageView dropDownIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (dropDownIcon == null) {
                break missingId;
            }

            id = R.id.ivItem;
            ShapeableImageView itemImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.lbExchangeInfo;
            TextView exchangeInfoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exchangeInfoLabel == null) {
                break missingId;
            }

            id = R.id.lytExchangeItem;
            ConstraintLayout exchangeItemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (exchangeItemLayout == null) {
                break missingId;
            }

            id = R.id.lytMember;
            ConstraintLayout memberLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (memberLayout == null) {
                break missingId;
            }

            id = R.id.lytRecipientPhone;
            ConstraintLayout recipientPhoneLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (recipientPhoneLayout == null) {
                break missingId;
            }

            id = R.id.lytSwitchMember;
            ConstraintLayout switchMemberLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchMemberLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // A platform ProgressBar under the progressBar id would fail this cast; the view must
            // be a ContentLoadingProgressBar.
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tilAmount;
            TextInputLayout amountLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            // tilAmount is cast to TextInputLayout. etAmount is found by its own id, not through
            // this layout.
            if (amountLayout == null) {
                break missingId;
            }

            id = R.id.titleToolbar;
            AppCompatTextView titleToolbar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleToolbar == null) {
                break missingId;
            }

            // Unlike the other lookups, this id comes from another package's R class rather than
            // the module's own R. The layout's toolbar must carry the id value held there, or this
            // check reports it missing.
            id = com.stripe.android.payments.R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAwardAdd;
            TextView awardAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (awardAdd == null) {
                break missingId;
            }

            id = R.id.tvBalanceAmount;
            TextView balanceAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (balanceAmount == null) {
                break missingId;
            }

            id = R.id.tvBalanceDecrease;
            TextView balanceDecrease = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (balanceDecrease == null) {
                break missingId;
            }

            id = R.id.tvBalanceName;
            TextView balanceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (balanceName == null) {
                break missingId;
            }

            id = R.id.tvCurrentPoint;
            TextView currentPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentPoint == null) {
                break missingId;
            }

            id = R.id.tvItemName;
            TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.tvLabelAmount;
            TextView labelAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelAmount == null) {
                break missingId;
            }

            id = R.id.tvLabelPhone;
            TextView labelPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelPhone == null) {
                break missingId;
            }

            id = R.id.tvLabelTotalMiles;
            TextView labelTotalMiles = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTotalMiles == null) {
                break missingId;
            }

            id = R.id.tvPaymentChoose;
            TextView paymentChoose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paymentChoose == null) {
                break missingId;
            }

            id = R.id.tvTotalMiles;
            TextView totalMiles = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalMiles == null) {
                break missingId;
            }

            id = R.id.tvUser;
            TextView user = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (user == null) {
                break missingId;
            }

            id = R.id.tvUserId;
            TextView userId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userId == null) {
                break missingId;
            }

            id = R.id.vLine1;
            // vLine1 and vLine2 are taken as plain View with no cast, so any view type passes as
            // long as the id exists.
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.vLine2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root cast here is the last check and
            // throws ClassCastException if the root is not a ConstraintLayout. The arguments
            // follow the constructor's parameter order exactly.
            return new ExchangeBinding((ConstraintLayout) rootView, appBar, exchangeButton,
                    seeDetailLabel, selectBalanceIcon, switchButton, bottomLayout, balanceCard,
                    exchangeCard, amountInput, recipientPhoneInput, brandImage, dropDownIcon,
                    itemImage, exchangeInfoLabel, exchangeItemLayout, memberLayout,
                    recipientPhoneLayout, switchMemberLayout, progressBar, amountLayout,
                    titleToolbar, toolbar, awardAdd, balanceAmount, balanceDecrease, balanceName,
                    currentPoint, itemName, labelAmount, labelPhone, labelTotalMiles,
                    paymentChoose, totalMiles, user, userId, line1, line2);
        }
        // id still holds the lookup that failed, so the reported name is the first missing view in
        // lookup order. getResourceName throws Resources.NotFoundException instead if that id has
        // no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here at bind time as a NullPointerException carrying the
        // resolved name, e.g. one ending in id/tvUserId, rather than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
