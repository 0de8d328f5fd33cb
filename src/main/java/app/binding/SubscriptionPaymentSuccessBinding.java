/*
 * Binds the subscription payment success screen: a ConstraintLayout root with a scroll view,
 * icons, detail and info sections, separators, a spacer, and caption and value text views for
 * merchant, payment method, total, transaction ID, program name, next billing and submit date.
 * inflate builds the tree from fragment_subscription_payment_success and passes it to bind. bind
 * looks up twenty-four children in a fixed order, each required, and throws a NullPointerException
 * naming the first absent ID. The binding exposes thirteen of them as fields, with the root
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

public final class SubscriptionPaymentSuccessBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Named rootLayout here but returned by getRoot. bind passes it in two constructor positions,
     * the first and the third, which is named rootView.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The MaterialButton found under bCopy.
     */
    @NonNull
    public final MaterialButton copyButton;

    /**
     * The AppCompatImageView found under ivClose.
     */
    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Found through an ID taken from com.instabug.all.R rather than the app's R. See bind for what
     * that means for the lookup.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView dateSubmitText;

    /**
     * Holds the tvLabelMerchantName view. The value shown beside it is in merchantNameText.
     */
    @NonNull
    public final TextView merchantNameLabelText;

    /**
     * Holds the tvLabelProcessPayment view.
     */
    @NonNull
    public final TextView processPaymentLabelText;

    @NonNull
    public final TextView merchantNameText;

    @NonNull
    public final TextView nextBillingText;

    @NonNull
    public final TextView paymentMethodText;

    @NonNull
    public final TextView programNameText;

    @NonNull
    public final TextView totalPaymentText;

    @NonNull
    public final TextView transactionIdText;

    /**
     * Found under vSpace as a plain View, so the layout may use any view type there without
     * breaking bind.
     */
    @NonNull
    public final View spaceView;

    /**
     * Twenty-six parameters must arrive in the order bind passes them. Most are TextView or
     * AppCompatImageView, so swapping two compiles and silently misassigns fields. The first and
     * third parameters receive the same root object.
     */
    private SubscriptionPaymentSuccessBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton copyButton,
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView calendarIcon,
            @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatImageView infoIcon,
            @NonNull AppCompatImageView pendingIcon,
            @NonNull ConstraintLayout detailsLayout,
            @NonNull ConstraintLayout infoLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull View separator,
            @NonNull View separator1,
            @NonNull View separator2,
            @NonNull TextView dateSubmitText,
            @NonNull TextView merchantNameLabelText,
            @NonNull TextView paymentMethodLabelText,
            @NonNull TextView processPaymentLabelText,
            @NonNull TextView totalPaymentLabelText,
            @NonNull TextView transactionIdLabelText,
            @NonNull TextView merchantNameText,
            @NonNull TextView nextBillingText,
            @NonNull TextView paymentMethodText,
            @NonNull TextView programNameText,
            @NonNull TextView totalPaymentText,
            @NonNull TextView transactionIdText,
            @NonNull View spaceView
    ) {
        this.rootLayout = rootLayout;
        this.copyButton = copyButton;
        this.closeIcon = closeIcon;
        this.scrollView = scrollView;
        this.dateSubmitText = dateSubmitText;
        this.merchantNameLabelText = merchantNameLabelText;
        this.processPaymentLabelText = processPaymentLabelText;
        this.merchantNameText = merchantNameText;
        this.nextBillingText = nextBillingText;
        this.paymentMethodText = paymentMethodText;
        this.programNameText = programNameText;
        this.totalPaymentText = totalPaymentText;
        this.transactionIdText = transactionIdText;
        this.spaceView = spaceView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SubscriptionPaymentSuccessBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater does not attach, so parent may be null when attachToParent is false.
        // addView below needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_subscription_payment_success, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SubscriptionPaymentSuccessBinding bind(@NonNull View rootView) {
        // Each ID is stored in id right before its lookup, so the failure path names exactly the
        // lookup that returned null. For example, with bCopy and ivCalendar found but ivClose
        // missing, id is left as ivClose, and ivInfo and every later ID are never looked up.
        int id = R.id.bCopy;
        MaterialButton copyButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bCopy);
        if (copyButton != null) {
            // Unlike the later lookups, the root cast happens right after the first child is
            // found. A ViewGroup root that is not a ConstraintLayout fails here with a
            // ClassCastException before any other lookup. A non-ViewGroup root is reported as
            // missing bCopy, because findChildViewById returns null for it.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.ivCalendar;
            // Required for bind to succeed and passed on as calendarIcon; no field exposes it.
            AppCompatImageView calendarIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivCalendar);
            if (calendarIcon != null) {
                id = R.id.ivClose;
                AppCompatImageView closeIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivClose);
                if (closeIcon != null) {
                    id = R.id.ivInfo;
                    AppCompatImageView infoIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivInfo);
                    if (infoIcon != null) {
                        id = R.id.ivPending;
                        AppCompatImageView pendingIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivPending);
                        if (pendingIcon != null) {
                            id = R.id.lytDetails;
                            // lytDetails and lytInfo below must both be ConstraintLayouts. They
                            // are passed to the constructor as detailsLayout and infoLayout.
                            ConstraintLayout detailsLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lytDetails);
                            if (detailsLayout != null) {
                                id = R.id.lytInfo;
                                ConstraintLayout infoLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lytInfo);
                                if (infoLayout != null) {
                                    // This ID comes from com.instabug.all.R, not the app's R. The
                                    // lookup matches by integer value, so the layout's scroll view
                                    // must carry the ID with this exact value. A failure here is
                                    // reported through the same getResourceName path using this
                                    // integer.
                                    id = com.instabug.all.R.id.scrollView;
                                    NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.instabug.all.R.id.scrollView);
                                    if (scrollView != null) {
                                        id = com.instabug.all.R.id.separator;
                                        // Also uses the com.instabug.all.R ID class. It is found
                                        // as a plain View with no cast, like separator1 and
                                        // separator2 below.
                                        View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.instabug.all.R.id.separator);
                                        if (separator != null) {
                                            id = R.id.separator1;
                                            // separator1 and separator2 come from the app's R,
                                            // unlike the unnumbered separator above.
                                            View separator1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.separator1);
                                            if (separator1 != null) {
                                                id = R.id.separator2;
                                                View separator2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.separator2);
                                                if (separator2 != null) {
                                                    id = R.id.tvDateSubmit;
                                                    // The first of the text lookups. The tvLabel IDs
                                                    // that follow are checked before the matching value
                                                    // IDs such as tvMerchantName, so a missing caption
                                                    // is reported ahead of a missing value.
                                                    TextView dateSubmitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvDateSubmit);
                                                    if (dateSubmitText != null) {
                                                        id = R.id.tvLabelMerchantName;
                                                        TextView merchantNameLabelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLabelMerchantName);
                                                        if (merchantNameLabelText != null) {
                                                            id = R.id.tvLabelPaymentMethod;
                                                            // Required and passed on as paymentMethodLabelText,
                                                            // but the caption views for payment method, total
                                                            // payment and transaction ID are not kept as fields.
                                                            TextView paymentMethodLabelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLabelPaymentMethod);
                                                            if (paymentMethodLabelText != null) {
                                                                id = R.id.tvLabelProcessPayment;
                                                                TextView processPaymentLabelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLabelProcessPayment);
                                                                if (processPaymentLabelText != null) {
                                                                    id = R.id.tvLabelTotalPayment;
                                                                    TextView totalPaymentLabelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLabelTotalPayment);
                                                                    if (totalPaymentLabelText != null) {
                                                                        id = R.id.tvLabelTransactionId;
                                                                        TextView transactionIdLabelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLabelTransactionId);
                                                                        if (transactionIdLabelText != null) {
                                                                            id = R.id.tvMerchantName;
                                                                            // Value view for the merchant name, which pairs with
                                                                            // the tvLabelMerchantName caption found earlier.
                                                                            TextView merchantNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvMerchantName);
                                                                            if (merchantNameText != null) {
                                                                                id = R.id.tvNextBilling;
                                                                                TextView nextBillingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvNextBilling);
                                                                                if (nextBillingText != null) {
                                                                                    id = R.id.tvPaymentMethod;
                                                                                    TextView paymentMethodText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvPaymentMethod);
                                                                                    if (paymentMethodText != null) {
                                                                                        id = R.id.tvProgramName;
                                                                                        TextView programNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvProgramName);
                                                                                        if (programNameText != null) {
                                                                                            id = R.id.tvTotalPayment;
                                                                                            // The total payment value view. Like the other text
                                                                                            // lookups, a view of another class under this ID
                                                                                            // throws a ClassCastException here.
                                                                                            TextView totalPaymentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvTotalPayment);
                                                                                            if (totalPaymentText != null) {
                                                                                                id = R.id.tvTransactionId;
                                                                                                TextView transactionIdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvTransactionId);
                                                                                                if (transactionIdText != null) {
                                                                                                    id = R.id.vSpace;
                                                                                                    // This is the last lookup, with no cast. A missing
                                                                                                    // vSpace is reported only after all twenty-three
                                                                                                    // earlier children were found.
                                                                                                    View spaceView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vSpace);
                                                                                                    if (spaceView != null) {
                                                                                                        // rootLayout is passed in the first and third
                                                                                                        // positions. After those, the arguments follow the
                                                                                                        // lookup order above one to one, which must match
                                                                                                        // the constructor.
                                                                                                        return new SubscriptionPaymentSuccessBinding(
                                                                                                                rootLayout,
                                                                                                                copyButton,
                                                                                                                rootLayout,
                                                                                                                calendarIcon,
                                                                                                                closeIcon,
                                                                                                                infoIcon,
                                                                                                                pendingIcon,
                                                                                                                detailsLayout,
                                                                                                                infoLayout,
                                                                                                                scrollView,
                                                                                                                separator,
                                                                                                                separator1,
                                                                                                                separator2,
                                                                                                                dateSubmitText,
                                                                                                                merchantNameLabelText,
                                                                                                                paymentMethodLabelText,
                                                                                                                processPaymentLabelText,
                                                                                                                totalPaymentLabelText,
                                                                                                                transactionIdLabelText,
                                                                                                                merchantNameText,
                                                                                                                nextBillingText,
                                                                                                                paymentMethodText,
                                                                                                                programNameText,
                                                                                                                totalPaymentText,
                                                                                                                transactionIdText,
                                                                                                                spaceView
                                                                                                        );
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name. For example, when
        // tvTransactionId is absent it ends in id/tvTransactionId after the package that owns the
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
