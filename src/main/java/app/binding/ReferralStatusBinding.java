/*
 * Gathers the views of a referral status screen from an inflated layout whose root is a
 * LinearLayout, including an included app bar layout that gets its own nested binding. bind
 * searches for seventeen child views by id in a fixed order. If any is missing, it throws, naming
 * the first absent id. Otherwise the private constructor stores fifteen of them plus the root. The
 * included app bar binding and the referral title text are checked in bind but not kept, and
 * getRoot returns the root passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class ReferralStatusBinding implements ViewBinding {
    /**
     * include and referTitleText are not assigned to fields; they count only as views bind
     * required before calling here.
     */
    private ReferralStatusBinding(LinearLayout rootView, AppBarToolbarBinding include,
            ImageView pendingCheckImage, ImageView purchaseCheckImage, ImageView registerCheckImage,
            LinearLayout purchasedLayout, LinearLayout referFailedLayout,
            LinearLayout referredLayout, LinearLayout registeredLayout, View pendingLine,
            View registerLine, TextView referTitleText, TextView pendingDateText,
            TextView purchaseDateText, TextView purchaseDescriptionText, TextView referralText,
            TextView registeredDateText, TextView registeredDescriptionText) {
        this.rootView = rootView;
        this.pendingCheckImage = pendingCheckImage;
        this.purchaseCheckImage = purchaseCheckImage;
        this.registerCheckImage = registerCheckImage;
        this.purchasedLayout = purchasedLayout;
        this.referFailedLayout = referFailedLayout;
        this.referredLayout = referredLayout;
        this.registeredLayout = registeredLayout;
        this.pendingLine = pendingLine;
        this.registerLine = registerLine;
        this.pendingDateText = pendingDateText;
        this.purchaseDateText = purchaseDateText;
        this.purchaseDescriptionText = purchaseDescriptionText;
        this.referralText = referralText;
        this.registeredDateText = registeredDateText;
        this.registeredDescriptionText = registeredDescriptionText;
    }

    /**
     * Each lookup through ViewBindings.findChildViewById is nested inside the non-null branch of
     * the previous one, so the first null ends the search and falls through to the throw. The root
     * is cast to LinearLayout at the constructor call, so a root of any other class fails there
     * with a ClassCastException.
     */
    public static ReferralStatusBinding bind(View rootView) {
        // Overwritten before every search so that, at the throw, it holds the id of the view that
        // was not found.
        int id;
        id = R.id.include;
        // The included layout is found as a plain View first, since its presence is what bind
        // checks; only after that is it handed to AppBarToolbarBinding.bind to build the nested
        // binding.
        View appbarView = ViewBindings.findChildViewById(rootView, id);
        if (appbarView != null) {
            // Built right away, before the check images are searched; if a later lookup fails,
            // this nested binding is discarded along with the throw.
            AppBarToolbarBinding include = AppBarToolbarBinding.bind(appbarView);
            id = R.id.ivCheckPending;
            ImageView pendingCheckImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pendingCheckImage != null) {
                id = R.id.ivCheckPurchase;
                ImageView purchaseCheckImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (purchaseCheckImage != null) {
                    id = R.id.ivCheckRegister;
                    ImageView registerCheckImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (registerCheckImage != null) {
                        id = R.id.llPurchased;
                        LinearLayout purchasedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (purchasedLayout != null) {
                            id = R.id.llReferFailed;
                            LinearLayout referFailedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (referFailedLayout != null) {
                                id = R.id.llReferred;
                                LinearLayout referredLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (referredLayout != null) {
                                    id = R.id.llRegistered;
                                    LinearLayout registeredLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (registeredLayout != null) {
                                        id = R.id.lnPending;
                                        // Typed as plain View with no cast, so any view class
                                        // under lnPending satisfies this lookup; the same holds
                                        // for lnRegister below.
                                        View pendingLine = ViewBindings.findChildViewById(rootView, id);
                                        if (pendingLine != null) {
                                            id = R.id.lnRegister;
                                            View registerLine = ViewBindings.findChildViewById(rootView, id);
                                            if (registerLine != null) {
                                                id = R.id.title_refer;
                                                // Required to exist, but the constructor does not
                                                // keep it.
                                                TextView referTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (referTitleText != null) {
                                                    id = R.id.tvPendingDate;
                                                    TextView pendingDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (pendingDateText != null) {
                                                        id = R.id.tvPurchaseDate;
                                                        TextView purchaseDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (purchaseDateText != null) {
                                                            id = R.id.tvPurchaseDescription;
                                                            TextView purchaseDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (purchaseDescriptionText != null) {
                                                                id = R.id.tvReferral;
                                                                TextView referralText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (referralText != null) {
                                                                    id = R.id.tvRegisteredDate;
                                                                    TextView registeredDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (registeredDateText != null) {
                                                                        id = R.id.tvRegisteredDescription;
                                                                        TextView registeredDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (registeredDescriptionText != null) {
                                                                            // The same argument order as the constructor's
                                                                            // parameters; a new view must be added in matching
                                                                            // positions in both places.
                                                                            return new ReferralStatusBinding((LinearLayout) rootView, include,
                                                                                    pendingCheckImage, purchaseCheckImage, registerCheckImage,
                                                                                    purchasedLayout, referFailedLayout, referredLayout,
                                                                                    registeredLayout, pendingLine, registerLine, referTitleText,
                                                                                    pendingDateText, purchaseDateText, purchaseDescriptionText,
                                                                                    referralText, registeredDateText,
                                                                                    registeredDescriptionText);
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
        // Example: with ivCheckPurchase absent, id was last set to R.id.ivCheckPurchase.
        // ivCheckRegister and every later view are never searched, and the message gives that id's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Private; callers reach it through getRoot. The fields below are public and final, and the
     * constructor sets each of them once.
     */
    private final LinearLayout rootView;

    public final ImageView pendingCheckImage;

    public final ImageView purchaseCheckImage;

    public final ImageView registerCheckImage;

    public final LinearLayout purchasedLayout;

    public final LinearLayout referFailedLayout;

    public final LinearLayout referredLayout;

    public final LinearLayout registeredLayout;

    /**
     * A bare View, so callers get only generic View operations on it without a cast.
     */
    public final View pendingLine;

    public final View registerLine;

    public final TextView pendingDateText;

    public final TextView purchaseDateText;

    public final TextView purchaseDescriptionText;

    public final TextView referralText;

    public final TextView registeredDateText;

    public final TextView registeredDescriptionText;

    /**
     * Covariant override returning LinearLayout instead of View.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
