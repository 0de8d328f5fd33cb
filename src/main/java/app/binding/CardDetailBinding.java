/*
 * Collects the views of a card detail screen from an already inflated layout, so the screen code
 * can reach them through typed fields instead of repeated id lookups. bind is the entry point and
 * searches for thirty-four child views by resource id, in the order written. These include the app
 * widgets CarouselBanner, OnHoldButton and UseRewardButton and library widgets such as
 * ExpandableLayout and ShimmerLayout. Only if every one is found does it call the private
 * constructor, which keeps twenty-four of them plus the root in final fields. Otherwise it throws,
 * naming the first id that was not found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.CarouselBanner;
import com.eldarel.wallet.ui.home.detail.garmeVio.widget.OnHoldButton;
import com.eldarel.wallet.ui.home.detail.garmeVio.widget.UseRewardButton;

import io.supercharge.shimmerlayout.ShimmerLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements androidx ViewBinding, whose contract asks only for getRoot; everything else callers
 * use is the public fields below.
 */
public final class CardDetailBinding implements ViewBinding {
    /**
     * Takes every view bind found, in the same order bind searched for them. The app bar, info
     * image, both plain linear layouts, shimmer card and toolbar are not assigned here, and
     * neither are the description, name, promo subscribe and title texts. They matter only as
     * views that bind insisted on before this call. Exposing another view needs a parameter here,
     * a field below, and a matching lookup and argument in bind, kept in the same position.
     */
    private CardDetailBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
            AppCompatImageView backButton, Button contactButton, AppCompatImageView historyButton,
            AppCompatImageView notificationButton, AppCompatImageView optionButton,
            AppCompatImageView showCodeButton, CarouselBanner banner, CardView cardView,
            ConstraintLayout cardStatusLayout, ConstraintLayout promoContentLayout,
            ExpandableLayout bottomLayout, AppCompatImageView cardImage, ImageView infoImage,
            AppCompatImageView promoCloseImage, AppCompatImageView promoImage,
            LinearLayout linearLayout, LinearLayout linearLayout1, LinearLayout contactLayout,
            LinearLayout contentLayout, NestedScrollView cardDetailScrollView,
            OnHoldButton onHoldButton, ContentLoadingProgressBar topProgressBar,
            MaterialCardView shimmerCard, ShimmerLayout shimmerLayout,
            SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, TextView descriptionText,
            TextView nameText, AppCompatTextView notifCountText, TextView promoSubscribeText,
            TextView titleText, TextView toolbarTitleText, UseRewardButton useRewardButton) {
        // rootView is stored as the ConstraintLayout that bind cast it to, so getRoot can return
        // it without another cast.
        this.rootView = rootView;
        this.backButton = backButton;
        this.contactButton = contactButton;
        this.historyButton = historyButton;
        this.notificationButton = notificationButton;
        this.optionButton = optionButton;
        this.showCodeButton = showCodeButton;
        this.banner = banner;
        this.cardView = cardView;
        this.cardStatusLayout = cardStatusLayout;
        this.promoContentLayout = promoContentLayout;
        this.bottomLayout = bottomLayout;
        this.cardImage = cardImage;
        this.promoCloseImage = promoCloseImage;
        this.promoImage = promoImage;
        this.contactLayout = contactLayout;
        this.contentLayout = contentLayout;
        this.cardDetailScrollView = cardDetailScrollView;
        this.onHoldButton = onHoldButton;
        this.topProgressBar = topProgressBar;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.notifCountText = notifCountText;
        this.toolbarTitleText = toolbarTitleText;
        this.useRewardButton = useRewardButton;
    }

    /**
     * Works as a chain of lookups, each done with ViewBindings.findChildViewById and each nested
     * inside the success branch of the previous one. A null result drops control out through every
     * enclosing brace to the throw at the end. There is no partial result: a caller gets either a
     * binding with all thirty-four views present or an exception. The casts assume the layout's
     * view types; a view with the right id but a different class ends in a ClassCastException
     * instead.
     */
    public static CardDetailBinding bind(View rootView) {
        // Holds the id of the lookup in progress. It is overwritten before each search and never
        // after a failed one, so it identifies the missing view when the throw is reached.
        int id;
        id = R.id.appBarLayout;
        // First lookup in the chain; if the app bar is missing, none of the other thirty-three
        // views are searched and the message names appBarLayout.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.bBack;
            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = R.id.bContact;
                // Cast to android.widget.Button, so any Button subclass under this id passes; the
                // image buttons around it must instead be AppCompatImageView.
                Button contactButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (contactButton != null) {
                    id = R.id.bHistory;
                    AppCompatImageView historyButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (historyButton != null) {
                        id = R.id.bNotification;
                        AppCompatImageView notificationButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (notificationButton != null) {
                            id = R.id.bOption;
                            AppCompatImageView optionButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (optionButton != null) {
                                id = R.id.bShowCode;
                                AppCompatImageView showCodeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (showCodeButton != null) {
                                    id = R.id.banner;
                                    // CarouselBanner is an app widget; the cast only checks that
                                    // the view found under R.id.banner is that class or a
                                    // subclass.
                                    CarouselBanner banner = (CarouselBanner) ViewBindings.findChildViewById(rootView, id);
                                    if (banner != null) {
                                        id = R.id.cardView;
                                        // The androidx.cardview CardView, distinct from the
                                        // MaterialCardView checked later for shimmerCard; each
                                        // lookup casts to its own type.
                                        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                                        if (cardView != null) {
                                            id = R.id.clCardStatus;
                                            ConstraintLayout cardStatusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (cardStatusLayout != null) {
                                                id = R.id.clPromoContent;
                                                ConstraintLayout promoContentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (promoContentLayout != null) {
                                                    id = R.id.elBottom;
                                                    // ExpandableLayout comes from the net.cachapa
                                                    // library; bind only finds and casts it, and any
                                                    // expanded or collapsed state is left to the code
                                                    // that uses the field.
                                                    ExpandableLayout bottomLayout = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (bottomLayout != null) {
                                                        id = R.id.ivCardImage;
                                                        AppCompatImageView cardImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (cardImage != null) {
                                                            id = R.id.ivInfo;
                                                            // Found and checked like the others but typed as
                                                            // plain ImageView and not kept in a field, so it
                                                            // must exist yet is not reachable through this
                                                            // binding.
                                                            ImageView infoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (infoImage != null) {
                                                                id = R.id.ivPromoClose;
                                                                AppCompatImageView promoCloseImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (promoCloseImage != null) {
                                                                    id = R.id.ivPromoImage;
                                                                    AppCompatImageView promoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (promoImage != null) {
                                                                        // Uses the id from com.instabug.all.R, while
                                                                        // linearLayout1 on the next lookup uses the app's
                                                                        // own R class.
                                                                        id = com.instabug.all.R.id.linearLayout;
                                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (linearLayout != null) {
                                                                            id = R.id.linearLayout1;
                                                                            LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (linearLayout1 != null) {
                                                                                id = R.id.llContact;
                                                                                LinearLayout contactLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (contactLayout != null) {
                                                                                    id = R.id.llContent;
                                                                                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (contentLayout != null) {
                                                                                        id = R.id.nsvCardDetail;
                                                                                        NestedScrollView cardDetailScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (cardDetailScrollView != null) {
                                                                                            id = R.id.onHoldButton;
                                                                                            // OnHoldButton, and UseRewardButton further down,
                                                                                            // are app widget classes; both must be present in
                                                                                            // the layout for bind to succeed.
                                                                                            OnHoldButton onHoldButton = (OnHoldButton) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (onHoldButton != null) {
                                                                                                id = R.id.pbTop;
                                                                                                // The androidx core ContentLoadingProgressBar, kept
                                                                                                // as topProgressBar.
                                                                                                ContentLoadingProgressBar topProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (topProgressBar != null) {
                                                                                                    id = R.id.shimmerCard;
                                                                                                    // The shimmer card is required by bind but not
                                                                                                    // stored; shimmerLayout on the next lookup is the
                                                                                                    // shimmer view callers receive.
                                                                                                    MaterialCardView shimmerCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (shimmerCard != null) {
                                                                                                        id = R.id.shimmerLayout;
                                                                                                        ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (shimmerLayout != null) {
                                                                                                            // Like linearLayout above, this id comes from
                                                                                                            // com.instabug.all.R.
                                                                                                            id = com.instabug.all.R.id.swipeRefreshLayout;
                                                                                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (swipeRefreshLayout != null) {
                                                                                                                id = R.id.toolbar;
                                                                                                                // The androidx.appcompat Toolbar, not the framework
                                                                                                                // android.widget.Toolbar; a framework toolbar under
                                                                                                                // this id fails the cast.
                                                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (toolbar != null) {
                                                                                                                    id = R.id.tvDescription;
                                                                                                                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (descriptionText != null) {
                                                                                                                        id = R.id.tvName;
                                                                                                                        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (nameText != null) {
                                                                                                                            id = R.id.tvNotifCount;
                                                                                                                            // Typed as AppCompatTextView, unlike the other texts
                                                                                                                            // here, which are plain TextView; a view under
                                                                                                                            // tvNotifCount that is not an AppCompatTextView
                                                                                                                            // fails the cast.
                                                                                                                            AppCompatTextView notifCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (notifCountText != null) {
                                                                                                                                id = R.id.tvPromoSubscribe;
                                                                                                                                TextView promoSubscribeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (promoSubscribeText != null) {
                                                                                                                                    id = R.id.tvTitle;
                                                                                                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (titleText != null) {
                                                                                                                                        id = R.id.tvToolbarTitle;
                                                                                                                                        // One of only two texts kept; the description, name,
                                                                                                                                        // promo subscribe and title texts found just before
                                                                                                                                        // it are checked for presence only.
                                                                                                                                        TextView toolbarTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (toolbarTitleText != null) {
                                                                                                                                            id = R.id.useRewardButton;
                                                                                                                                            // Last lookup; reaching the constructor call below
                                                                                                                                            // means all thirty-four ids resolved.
                                                                                                                                            UseRewardButton useRewardButton = (UseRewardButton) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (useRewardButton != null) {
                                                                                                                                                // Casts the root to ConstraintLayout; a layout whose
                                                                                                                                                // root is another class fails here with a
                                                                                                                                                // ClassCastException even though every child was
                                                                                                                                                // found.
                                                                                                                                                return new CardDetailBinding((ConstraintLayout) rootView, appBarLayout,
                                                                                                                                                        backButton, contactButton, historyButton, notificationButton,
                                                                                                                                                        optionButton, showCodeButton, banner, cardView, cardStatusLayout,
                                                                                                                                                        promoContentLayout, bottomLayout, cardImage, infoImage,
                                                                                                                                                        promoCloseImage, promoImage, linearLayout, linearLayout1,
                                                                                                                                                        contactLayout, contentLayout, cardDetailScrollView, onHoldButton,
                                                                                                                                                        topProgressBar, shimmerCard, shimmerLayout, swipeRefreshLayout,
                                                                                                                                                        toolbar, descriptionText, nameText, notifCountText,
                                                                                                                                                        promoSubscribeText, titleText, toolbarTitleText, useRewardButton);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup. Worked case: if tvPromoSubscribe is absent, id was
        // last set to R.id.tvPromoSubscribe. tvTitle, tvToolbarTitle and useRewardButton are then
        // never searched, and getResourceName turns that id into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Kept private and exposed through getRoot. The child views below are public final fields set
     * once in the constructor, so each keeps referring to the view bind found for the life of the
     * binding.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView backButton;

    public final Button contactButton;

    public final AppCompatImageView historyButton;

    public final AppCompatImageView notificationButton;

    public final AppCompatImageView optionButton;

    public final AppCompatImageView showCodeButton;

    public final CarouselBanner banner;

    public final CardView cardView;

    public final ConstraintLayout cardStatusLayout;

    public final ConstraintLayout promoContentLayout;

    public final ExpandableLayout bottomLayout;

    public final AppCompatImageView cardImage;

    public final AppCompatImageView promoCloseImage;

    public final AppCompatImageView promoImage;

    public final LinearLayout contactLayout;

    public final LinearLayout contentLayout;

    public final NestedScrollView cardDetailScrollView;

    public final OnHoldButton onHoldButton;

    public final ContentLoadingProgressBar topProgressBar;

    public final ShimmerLayout shimmerLayout;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Public as AppCompatTextView, matching the cast in bind.
     */
    public final AppCompatTextView notifCountText;

    public final TextView toolbarTitleText;

    public final UseRewardButton useRewardButton;

    /**
     * Returns ConstraintLayout rather than View, a covariant override of ViewBinding.getRoot.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
