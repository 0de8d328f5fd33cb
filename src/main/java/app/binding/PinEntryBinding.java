package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.eldarel.tsumoro.R.ViewIds;
import com.eldarel.wallet.common.widget.BannerView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binds the PIN entry layout. Every listed child must be present or bind throws. The title view
 * and the root are checked but not stored.
 */
public final class PinEntryBinding implements u4.a_2 {
    public final BannerView bannerView;
    public final AppCompatImageView btClose;
    public final AppCompatImageView btHelp;
    public final ExpandableLayout elBanner;
    public final LinearLayout llTop;
    public final PinView pinView;
    public final SpinKitView smallLoader;
    public final AppCompatTextView tvDescInfoEnterCode;
    public final AppCompatTextView tvErrorAttempt;
    public final AppCompatTextView tvErrorLogin;
    public final TextView tvForgotResend;
    public final AppCompatTextView tvInfoForgotResend;

    /**
     * The root is passed twice, as rootView and rootLayout, because the layout root is itself the
     * view the caller treats as the root layout. Neither is kept.
     */
    private PinEntryBinding(ConstraintLayout rootView, BannerView bannerView, AppCompatImageView btClose, AppCompatImageView btHelp, ExpandableLayout elBanner, LinearLayout llTop, PinView pinView, ConstraintLayout rootLayout, SpinKitView smallLoader, AppCompatTextView tvDescInfoEnterCode, AppCompatTextView tvErrorAttempt, AppCompatTextView tvErrorLogin, TextView tvForgotResend, AppCompatTextView tvInfoForgotResend, AppCompatTextView tvTitleInfoEnterCode) {
        this.bannerView = bannerView;
        this.btClose = btClose;
        this.btHelp = btHelp;
        this.elBanner = elBanner;
        this.llTop = llTop;
        this.pinView = pinView;
        this.smallLoader = smallLoader;
        this.tvDescInfoEnterCode = tvDescInfoEnterCode;
        this.tvErrorAttempt = tvErrorAttempt;
        this.tvErrorLogin = tvErrorLogin;
        this.tvForgotResend = tvForgotResend;
        this.tvInfoForgotResend = tvInfoForgotResend;
    }

    /**
     * Lookups run in a fixed order and stop at the first null. Only the first missing view is
     * reported, even if several are absent.
     */
    public static PinEntryBinding bind(View rootView) {
        int missingId = ViewIds.bannerView;
        BannerView bannerView = (BannerView) u4.b_2.a(rootView, ViewIds.bannerView);
        if (bannerView != null) {
            missingId = ViewIds.btClose;
            AppCompatImageView btClose = (AppCompatImageView) u4.b_2.a(rootView, ViewIds.btClose);
            if (btClose != null) {
                missingId = ViewIds.btHelp;
                AppCompatImageView btHelp = (AppCompatImageView) u4.b_2.a(rootView, ViewIds.btHelp);
                if (btHelp != null) {
                    missingId = ViewIds.elBanner;
                    ExpandableLayout elBanner = (ExpandableLayout) u4.b_2.a(rootView, ViewIds.elBanner);
                    if (elBanner != null) {
                        missingId = ViewIds.llTop;
                        LinearLayout llTop = (LinearLayout) u4.b_2.a(rootView, ViewIds.llTop);
                        if (llTop != null) {
                            missingId = ViewIds.pinView;
                            PinView pinView = (PinView) u4.b_2.a(rootView, ViewIds.pinView);
                            if (pinView != null) {
                                // The cast runs only once the earlier views are found. A root that
                                // is not a ConstraintLayout fails here with ClassCastException,
                                // not with the missing-view error.
                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                missingId = ViewIds.smallLoader;
                                SpinKitView smallLoader = (SpinKitView) u4.b_2.a(rootView, ViewIds.smallLoader);
                                if (smallLoader != null) {
                                    missingId = ViewIds.tvDescInfoEnterCode;
                                    AppCompatTextView tvDescInfoEnterCode = (AppCompatTextView) u4.b_2.a(rootView, ViewIds.tvDescInfoEnterCode);
                                    if (tvDescInfoEnterCode != null) {
                                        missingId = ViewIds.tvErrorAttempt;
                                        AppCompatTextView tvErrorAttempt = (AppCompatTextView) u4.b_2.a(rootView, ViewIds.tvErrorAttempt);
                                        if (tvErrorAttempt != null) {
                                            missingId = ViewIds.tvErrorLogin;
                                            AppCompatTextView tvErrorLogin = (AppCompatTextView) u4.b_2.a(rootView, ViewIds.tvErrorLogin);
                                            if (tvErrorLogin != null) {
                                                missingId = ViewIds.tvForgotResend;
                                                TextView tvForgotResend = (TextView) u4.b_2.a(rootView, ViewIds.tvForgotResend);
                                                if (tvForgotResend != null) {
                                                    missingId = ViewIds.tvInfoForgotResend;
                                                    AppCompatTextView tvInfoForgotResend = (AppCompatTextView) u4.b_2.a(rootView, ViewIds.tvInfoForgotResend);
                                                    if (tvInfoForgotResend != null) {
                                                        // tvTitleInfoEnterCode is required even though no
                                                        // field keeps it, so removing it from the layout
                                                        // still makes bind throw.
                                                        missingId = ViewIds.tvTitleInfoEnterCode;
                                                        AppCompatTextView tvTitleInfoEnterCode = (AppCompatTextView) u4.b_2.a(rootView, ViewIds.tvTitleInfoEnterCode);
                                                        if (tvTitleInfoEnterCode != null) {
                                                            // The argument order must match the constructor.
                                                            // Several neighbours share the type
                                                            // AppCompatTextView, so swapping two of them still
                                                            // compiles and silently crosses the fields.
                                                            return new PinEntryBinding(constraintLayout, bannerView, btClose, btHelp, elBanner, llTop, pinView, constraintLayout, smallLoader, tvDescInfoEnterCode, tvErrorAttempt, tvErrorLogin, tvForgotResend, tvInfoForgotResend, tvTitleInfoEnterCode);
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
        // Reached when any nested lookup returned null. missingId still holds the id of that
        // failed lookup.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
