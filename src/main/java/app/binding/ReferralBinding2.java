/*
 * Binds the referral screen: a ConstraintLayout root holding a toolbar, a nested scroll view,
 * share buttons, link and history areas, text views, and an embedded referral summary section.
 * Only bind is provided. It looks up twenty-eight children under the root in a fixed order, each
 * required, and throws a NullPointerException naming the first ID it could not find. The summary
 * section is wrapped in its own ReferralSummaryBinding so its children are reached through that
 * object. The binding exposes twenty-one fields plus the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.R;

public final class ReferralBinding2 implements androidx.viewbinding.ViewBinding {
  /**
   * The root cast from the view given to bind; the same object is also passed as the rootLayout
   * constructor argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView facebookButton;

    /**
     * Found under bHistory and cast to MaterialButton, while the other b-prefixed views here are
     * ImageViews. A layout change to a plain ImageView would make bind throw a ClassCastException.
     */
    @NonNull
    public final MaterialButton historyButton;

    @NonNull
    public final ImageView lineButton;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ImageView whatsappButton;

    /**
     * Found under btnDescription and cast to MaterialButton.
     */
    @NonNull
    public final MaterialButton descriptionButton;

    /**
     * Found under btnHowItWorks, but it is a MaterialCardView, not a button. Click handling goes
     * on the card itself.
     */
    @NonNull
    public final MaterialCardView howItWorksCard;

    /**
     * The ImageView found under dashedSMS.
     */
    @NonNull
    public final ImageView dashedSmsView;

    /**
     * The ImageView found under ivImage.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Found under llLink but cast to ConstraintLayout, so the ll prefix of the ID does not mean
     * LinearLayout here.
     */
    @NonNull
    public final ConstraintLayout linkLayout;

    /**
     * Holds the ConstraintLayout with ID llReferralHistory, not the view with ID ll_refer. Code
     * changing the history area should use this field.
     */
    @NonNull
    public final ConstraintLayout referLayout;

    /**
     * Despite its name, holds the LinearLayout with ID llReferralLink, not llReferralHistory.
     */
    @NonNull
    public final LinearLayout referralHistoryLayout;

    /**
     * Despite its name, holds the LinearLayout with ID llReferralSMS, not llReferralLink.
     */
    @NonNull
    public final LinearLayout referralLinkLayout;

    /**
     * A nested binding rather than a view. Its root is the view found under lytReferralSummary.
     * Because it is built inside bind before the remaining lookups, it exists whenever this
     * binding exists.
     */
    @NonNull
    public final ReferralSummaryBinding referralSummary;

    /**
     * The NestedScrollView found under nsv.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The TextView found under tvExpiredDate.
     */
    @NonNull
    public final TextView expiredDateText;

    /**
     * The TextView found under tvLink.
     */
    @NonNull
    public final TextView linkText;

    /**
     * Found under tvMore but cast to MaterialCardView. If the layout declares a TextView there,
     * bind fails with a ClassCastException instead of the missing-view message.
     */
    @NonNull
    public final MaterialCardView moreCard;

    /**
     * The TextView found under tvPerksName.
     */
    @NonNull
    public final TextView perksNameText;

    /**
     * Takes thirty parameters in the exact order bind passes them. Many share a type (ImageView,
     * ConstraintLayout, LinearLayout, TextView), so a swap in either place compiles and silently
     * points fields at the wrong views. rootView and rootLayout receive the same ConstraintLayout.
     */
    private ReferralBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull ImageView facebookButton,
            @NonNull MaterialButton historyButton,
            @NonNull ImageView lineButton,
            @NonNull ImageView moreButton,
            @NonNull ImageView whatsappButton,
            @NonNull MaterialButton descriptionButton,
            @NonNull MaterialCardView howItWorksCard,
            @NonNull ImageView dashedSmsView,
            @NonNull TextView holdrTextView2,
            @NonNull TextView holdrTextView3,
            @NonNull ImageView copyIcon,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout linkLayout,
            @NonNull LinearLayout referContainer,
            @NonNull ConstraintLayout referLayout,
            @NonNull LinearLayout referralHistoryLayout,
            @NonNull ConstraintLayout referralLinkContent,
            @NonNull LinearLayout referralLinkLayout,
            @NonNull ConstraintLayout rootLayout,
            @NonNull ReferralSummaryBinding referralSummary,
            @NonNull NestedScrollView scrollView,
            @NonNull ConstraintLayout relativeLayout,
            @NonNull Toolbar toolbar,
            @NonNull TextView expiredDateText,
            @NonNull TextView linkText,
            @NonNull MaterialCardView moreCard,
            @NonNull TextView perksNameText,
            @NonNull TextView showMoreText
    ) {
    this.rootView = rootView;
        this.backButton = backButton;
        this.facebookButton = facebookButton;
        this.historyButton = historyButton;
        this.lineButton = lineButton;
        this.moreButton = moreButton;
        this.whatsappButton = whatsappButton;
        this.descriptionButton = descriptionButton;
        this.howItWorksCard = howItWorksCard;
        this.dashedSmsView = dashedSmsView;
        this.imageView = imageView;
        this.linkLayout = linkLayout;
        this.referLayout = referLayout;
        this.referralHistoryLayout = referralHistoryLayout;
        this.referralLinkLayout = referralLinkLayout;
        this.referralSummary = referralSummary;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.expiredDateText = expiredDateText;
        this.linkText = linkText;
        this.moreCard = moreCard;
        this.perksNameText = perksNameText;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind, which also holds the toolbar and scroll view found below.
    return rootView;
  }

    @NonNull
    public static ReferralBinding2 bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, so the failure path reports exactly the lookup
        // that returned null. For example, if bBack is found but bFacebook is missing, id is left
        // as bFacebook, bind stops there, and none of the remaining twenty-six lookups run.
        int id = R.id.bBack;
        // findChildViewById searches below the root, not the root itself, and returns null for a
        // root that is not a ViewGroup. Such a root is therefore reported as missing bBack.
        ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bBack);
        if (backButton != null) {
            id = R.id.bFacebook;
            ImageView facebookButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bFacebook);
            if (facebookButton != null) {
                id = R.id.bHistory;
                // This cast assumes the bHistory view is a MaterialButton. A found view of another
                // type throws a ClassCastException here, which bypasses the missing-view message.
                MaterialButton historyButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bHistory);
                if (historyButton != null) {
                    id = R.id.bLine;
                    ImageView lineButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bLine);
                    if (lineButton != null) {
                        id = R.id.bMore;
                        ImageView moreButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bMore);
                        if (moreButton != null) {
                            id = R.id.bWhatsapp;
                            ImageView whatsappButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bWhatsapp);
                            if (whatsappButton != null) {
                                id = R.id.btnDescription;
                                MaterialButton descriptionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnDescription);
                                if (descriptionButton != null) {
                                    id = R.id.btnHowItWorks;
                                    // The cast is to MaterialCardView even though the ID starts
                                    // with btn; the cast must follow the layout's real view type.
                                    MaterialCardView howItWorksCard = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnHowItWorks);
                                    if (howItWorksCard != null) {
                                        id = R.id.dashedSMS;
                                        ImageView dashedSmsView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dashedSMS);
                                        if (dashedSmsView != null) {
                                            id = R.id.holdrTextView2;
                                            // The ID here has the same name as the local variable,
                                            // unlike most lookups in this method. Both holdr views
                                            // are required for bind to succeed.
                                            TextView holdrTextView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.holdrTextView2);
                                            if (holdrTextView2 != null) {
                                                id = R.id.holdrTextView3;
                                                TextView holdrTextView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.holdrTextView3);
                                                if (holdrTextView3 != null) {
                                                    id = R.id.ivCpy;
                                                    // The copy icon must be present for bind to succeed,
                                                    // but it is not stored as a field; the constructor
                                                    // receives it as copyIcon.
                                                    ImageView copyIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivCpy);
                                                    if (copyIcon != null) {
                                                        id = R.id.ivImage;
                                                        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivImage);
                                                        if (imageView != null) {
                                                            id = R.id.llLink;
                                                            // The view under llLink is cast to ConstraintLayout.
                                                            // Changing it to a LinearLayout in the layout would
                                                            // make this cast throw.
                                                            ConstraintLayout linkLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.llLink);
                                                            if (linkLayout != null) {
                                                                id = R.id.ll_refer;
                                                                // ll_refer is the only ID here with an underscore.
                                                                // The view found is kept in referContainer, which is
                                                                // a different view from the referLayout field.
                                                                LinearLayout referContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_refer);
                                                                if (referContainer != null) {
                                                                    id = R.id.llReferralHistory;
                                                                    // The llReferralHistory view is stored in
                                                                    // referLayout, and llReferralLink below in
                                                                    // referralHistoryLayout. Each local variable name is
                                                                    // carried into the matching field, so the field
                                                                    // names do not follow the IDs.
                                                                    ConstraintLayout referLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.llReferralHistory);
                                                                    if (referLayout != null) {
                                                                        id = R.id.llReferralLink;
                                                                        LinearLayout referralHistoryLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.llReferralLink);
                                                                        if (referralHistoryLayout != null) {
                                                                            id = R.id.llReferralLinkContent;
                                                                            // Required like the others and passed to the
                                                                            // constructor as referralLinkContent; no field on
                                                                            // this binding exposes it.
                                                                            ConstraintLayout referralLinkContent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.llReferralLinkContent);
                                                                            if (referralLinkContent != null) {
                                                                                id = R.id.llReferralSMS;
                                                                                // The llReferralSMS view becomes the
                                                                                // referralLinkLayout field.
                                                                                LinearLayout referralLinkLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.llReferralSMS);
                                                                                if (referralLinkLayout != null) {
                                                                                    // The root is cast to ConstraintLayout only after
                                                                                    // nineteen children have been found. A ViewGroup
                                                                                    // root of another type passes all of them and then
                                                                                    // fails here with a ClassCastException.
                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                                    id = R.id.lytReferralSummary;
                                                                                    // This lookup has no cast because the view's type is
                                                                                    // left to the nested binding that wraps it.
                                                                                    View referralSummaryView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lytReferralSummary);
                                                                                    if (referralSummaryView != null) {
                                                                                        // The nested bind runs in the middle of this lookup
                                                                                        // chain. Any exception it throws is not caught here,
                                                                                        // so it leaves this method directly instead of
                                                                                        // producing the message below, and the remaining
                                                                                        // lookups from nsv onward never run.
                                                                                        ReferralSummaryBinding referralSummary = ReferralSummaryBinding.bind(referralSummaryView);
                                                                                        id = R.id.nsv;
                                                                                        // The ID name nsv is short, but the cast requires a
                                                                                        // NestedScrollView.
                                                                                        NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.nsv);
                                                                                        if (scrollView != null) {
                                                                                            id = R.id.relativeLayout2;
                                                                                            // relativeLayout2 is cast to ConstraintLayout
                                                                                            // despite its name. It is required but stored only
                                                                                            // as the relativeLayout constructor argument.
                                                                                            ConstraintLayout relativeLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.relativeLayout2);
                                                                                            if (relativeLayout != null) {
                                                                                                id = R.id.toolbar;
                                                                                                // This is the androidx.appcompat Toolbar, so the
                                                                                                // layout must use that class or a subclass, not the
                                                                                                // platform Toolbar, for the cast to succeed.
                                                                                                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                                if (toolbar != null) {
                                                                                                    id = R.id.tvExpiredDate;
                                                                                                    TextView expiredDateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvExpiredDate);
                                                                                                    if (expiredDateText != null) {
                                                                                                        id = R.id.tvLink;
                                                                                                        TextView linkText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLink);
                                                                                                        if (linkText != null) {
                                                                                                            id = R.id.tvMore;
                                                                                                            MaterialCardView moreCard = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvMore);
                                                                                                            if (moreCard != null) {
                                                                                                                id = R.id.tvPerksName;
                                                                                                                TextView perksNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvPerksName);
                                                                                                                if (perksNameText != null) {
                                                                                                                    id = R.id.tvShowMore;
                                                                                                                    // This is the last lookup. Only when tvShowMore is
                                                                                                                    // also found does the method build the binding. A
                                                                                                                    // missing tvShowMore is therefore reported only
                                                                                                                    // after all twenty-seven earlier views were found.
                                                                                                                    TextView showMoreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvShowMore);
                                                                                                                    if (showMoreText != null) {
                                                                                                                        // rootLayout is passed in the first and the
                                                                                                                        // twenty-first positions, once for the root and once
                                                                                                                        // as the rootLayout argument. The remaining
                                                                                                                        // arguments follow the constructor's parameter order
                                                                                                                        // one to one.
                                                                                                                        return new ReferralBinding2(
                                                                                                                                rootLayout,
                                                                                                                                backButton,
                                                                                                                                facebookButton,
                                                                                                                                historyButton,
                                                                                                                                lineButton,
                                                                                                                                moreButton,
                                                                                                                                whatsappButton,
                                                                                                                                descriptionButton,
                                                                                                                                howItWorksCard,
                                                                                                                                dashedSmsView,
                                                                                                                                holdrTextView2,
                                                                                                                                holdrTextView3,
                                                                                                                                copyIcon,
                                                                                                                                imageView,
                                                                                                                                linkLayout,
                                                                                                                                referContainer,
                                                                                                                                referLayout,
                                                                                                                                referralHistoryLayout,
                                                                                                                                referralLinkContent,
                                                                                                                                referralLinkLayout,
                                                                                                                                rootLayout,
                                                                                                                                referralSummary,
                                                                                                                                scrollView,
                                                                                                                                relativeLayout,
                                                                                                                                toolbar,
                                                                                                                                expiredDateText,
                                                                                                                                linkText,
                                                                                                                                moreCard,
                                                                                                                                perksNameText,
                                                                                                                                showMoreText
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
                    }
                }
            }
        }
        // id still holds the view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus the full resource name. For example, when bFacebook
        // is absent it ends in id/bFacebook after the app's package.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
