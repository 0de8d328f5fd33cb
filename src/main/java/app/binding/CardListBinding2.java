/*
 * Binds the card list screen layout, whose root is a ConstraintLayout, to typed references for its
 * app bar, banner, buttons, selection controls, counters and ViewPager2. bind looks up twenty-four
 * ids one after another with ViewBindings.findChildViewById. The first absent id ends the lookup
 * and is reported by its resource name through a NullPointerException. When all are found, the
 * private constructor receives every view, and getRoot hands back the root that bind searched.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.BannerView;

import net.cachapa.expandablelayout.ExpandableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardListBinding2 implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same View that bind searched, so
   * every field below was found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final BannerView bannerView;
    /**
     * Found under btAddCard and typed ConstraintLayout. findChildViewById is generic, so the cast
     * happens at this assignment: if the layout puts another class under that id, bind fails with
     * ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final ConstraintLayout addCardButton;
    /**
     * myVoucherButton and scanQrButton are declared as TextView, so the elements under btMyVoucher
     * and btScanQr only need to be TextView or a subclass.
     */
    @NonNull
    public final TextView myVoucherButton;
    @NonNull
    public final AppCompatImageView notificationButton;
    @NonNull
    public final AppCompatImageView profileButton;
    @NonNull
    public final TextView scanQrButton;
    @NonNull
    public final ExpandableLayout bannerLayout;
    /**
     * All the image fields from here to selectionClearIcon are AppCompatImageView; each matching
     * layout element must be that class or a subclass for its lookup to succeed.
     */
    @NonNull
    public final AppCompatImageView addCardIcon;
    @NonNull
    public final AppCompatImageView deleteSelectionIcon;
    @NonNull
    public final AppCompatImageView hideSelectionIcon;
    @NonNull
    public final AppCompatImageView pulse1Icon;
    @NonNull
    public final AppCompatImageView pulse2Icon;
    @NonNull
    public final AppCompatImageView selectionClearIcon;
    @NonNull
    public final LinearLayout searchLayout;
    /**
     * Declared as MaterialCardView under lytActions, unlike lytSelection and lytCardListContent,
     * which resolve to ConstraintLayout.
     */
    @NonNull
    public final MaterialCardView actionsCard;
    @NonNull
    public final ConstraintLayout selectionLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * countNotificationText is an AppCompatTextView while selectCountText is a plain TextView;
     * each declared type must match the layout for its lookup's cast to succeed.
     */
    @NonNull
    public final AppCompatTextView countNotificationText;
    @NonNull
    public final TextView selectCountText;
    /**
     * Found under the viewPager id, which is the last id checked, so it is searched only after
     * every other view was found.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes the root and then all twenty-four looked-up views in the same order bind finds them.
     * The order must match the call at the end of bind, because many neighbouring parameters share
     * a type and a swap would still compile.
     */
    private CardListBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull BannerView bannerView,
            @NonNull ConstraintLayout addCardButton, @NonNull TextView myVoucherButton,
            @NonNull AppCompatImageView notificationButton,
            @NonNull AppCompatImageView profileButton, @NonNull TextView scanQrButton,
            @NonNull ExpandableLayout bannerLayout, @NonNull AppCompatImageView addCardIcon,
            @NonNull AppCompatImageView deleteSelectionIcon,
            @NonNull AppCompatImageView hideSelectionIcon,
            @NonNull AppCompatImageView pulse1Icon, @NonNull AppCompatImageView pulse2Icon,
            @NonNull AppCompatImageView selectionClearIcon, @NonNull LinearLayout searchLayout,
            @NonNull MaterialCardView actionsCard,
            @NonNull ConstraintLayout cardListContentLayout,
            @NonNull ConstraintLayout selectionLayout, @NonNull Toolbar toolbar,
            @NonNull TextView addCardText, @NonNull AppCompatTextView countNotificationText,
            @NonNull TextView selectCountText, @NonNull AppCompatTextView voucherCountText,
            @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
        this.bannerView = bannerView;
        this.addCardButton = addCardButton;
        this.myVoucherButton = myVoucherButton;
        this.notificationButton = notificationButton;
        this.profileButton = profileButton;
        this.scanQrButton = scanQrButton;
        this.bannerLayout = bannerLayout;
        this.addCardIcon = addCardIcon;
        this.deleteSelectionIcon = deleteSelectionIcon;
        this.hideSelectionIcon = hideSelectionIcon;
        this.pulse1Icon = pulse1Icon;
        this.pulse2Icon = pulse2Icon;
        this.selectionClearIcon = selectionClearIcon;
        this.searchLayout = searchLayout;
        this.actionsCard = actionsCard;
        this.selectionLayout = selectionLayout;
        this.toolbar = toolbar;
        this.countNotificationText = countNotificationText;
        this.selectCountText = selectCountText;
        this.viewPager = viewPager;
    }

  /**
   * Implements ViewBinding; the returned root is the exact View passed to bind, cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    /**
     * Works on an already inflated view and never inflates; rootView must be a ConstraintLayout
     * for the final cast. Each step assigns id before its lookup, so a break always leaves the id
     * of the failing view in place.
     */
    @NonNull
    public static CardListBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // appBarLayout is checked first, so a layout lacking it reports that id even if later
            // views are absent too.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.bannerView;
            BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.btAddCard;
            ConstraintLayout addCardButton = ViewBindings.findChildViewById(rootView, id);
            if (addCardButton == null) {
                break missingId;
            }

            id = R.id.btMyVoucher;
            TextView myVoucherButton = ViewBindings.findChildViewById(rootView, id);
            if (myVoucherButton == null) {
                break missingId;
            }

            id = R.id.btNotification;
            AppCompatImageView notificationButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationButton == null) {
                break missingId;
            }

            id = R.id.btProfile;
            AppCompatImageView profileButton = ViewBindings.findChildViewById(rootView, id);
            if (profileButton == null) {
                break missingId;
            }

            id = R.id.btScanQr;
            TextView scanQrButton = ViewBindings.findChildViewById(rootView, id);
            if (scanQrButton == null) {
                break missingId;
            }

            // ExpandableLayout comes from the net.cachapa expandablelayout library; bind only
            // checks that it is present and of that type.
            id = R.id.elBanner;
            ExpandableLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.ivAddCard;
            AppCompatImageView addCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (addCardIcon == null) {
                break missingId;
            }

            id = R.id.ivDeleteSelection;
            AppCompatImageView deleteSelectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteSelectionIcon == null) {
                break missingId;
            }

            id = R.id.ivHideSelection;
            AppCompatImageView hideSelectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (hideSelectionIcon == null) {
                break missingId;
            }

            id = R.id.ivPulse1;
            AppCompatImageView pulse1Icon = ViewBindings.findChildViewById(rootView, id);
            if (pulse1Icon == null) {
                break missingId;
            }

            id = R.id.ivPulse2;
            AppCompatImageView pulse2Icon = ViewBindings.findChildViewById(rootView, id);
            if (pulse2Icon == null) {
                break missingId;
            }

            id = R.id.ivSelectionClear;
            AppCompatImageView selectionClearIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectionClearIcon == null) {
                break missingId;
            }

            id = R.id.llSearch;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.lytActions;
            MaterialCardView actionsCard = ViewBindings.findChildViewById(rootView, id);
            if (actionsCard == null) {
                break missingId;
            }

            id = R.id.lytCardListContent;
            ConstraintLayout cardListContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardListContentLayout == null) {
                break missingId;
            }

            id = R.id.lytSelection;
            ConstraintLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectionLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAddCard;
            TextView addCardText = ViewBindings.findChildViewById(rootView, id);
            if (addCardText == null) {
                break missingId;
            }

            id = R.id.tvCountNotification;
            AppCompatTextView countNotificationText = ViewBindings.findChildViewById(rootView, id);
            if (countNotificationText == null) {
                break missingId;
            }

            id = R.id.tvSelectCount;
            TextView selectCountText = ViewBindings.findChildViewById(rootView, id);
            if (selectCountText == null) {
                break missingId;
            }

            id = R.id.tvVoucherCount;
            AppCompatTextView voucherCountText = ViewBindings.findChildViewById(rootView, id);
            if (voucherCountText == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups returned non-null; the argument list
            // mirrors the constructor's parameter order one to one.
            return new CardListBinding2((ConstraintLayout) rootView, appBarLayout, bannerView,
                    addCardButton, myVoucherButton, notificationButton, profileButton, scanQrButton,
                    bannerLayout, addCardIcon, deleteSelectionIcon, hideSelectionIcon, pulse1Icon,
                    pulse2Icon, selectionClearIcon, searchLayout, actionsCard, cardListContentLayout,
                    selectionLayout, toolbar, addCardText, countNotificationText, selectCountText,
                    voucherCountText, viewPager);
        }
        // Example: a layout lacking both ivPulse2 and tvSelectCount breaks at ivPulse2, which is
        // checked earlier, so only R.id.ivPulse2 is named; tvSelectCount would be reported only
        // once ivPulse2 is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
