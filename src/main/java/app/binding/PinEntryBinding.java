/*
 * Wraps a PIN entry screen. bind walks thirteen required descendants in a fixed order: the banner,
 * the close and help images, the expandable banner container, the top row, the PIN input, the
 * small loader and six text views. It returns a binding only when every one is found. Each step
 * sets missingId before its lookup, so the thrown message names the first absent id in that order.
 * The root is cast to ConstraintLayout and passed twice to the constructor, but only the copy
 * behind getRoot is kept.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.BannerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class PinEntryBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

    /**
     * The public fields mirror the layout ids one to one, except that no field holds
     * tvTitleInfoEnterCode.
     */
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
     * rootLayout and tvTitleInfoEnterCode are accepted but not stored; when called from bind,
     * rootLayout is the same object as rootView.
     */
    private PinEntryBinding(ConstraintLayout rootView, BannerView bannerView, AppCompatImageView btClose, AppCompatImageView btHelp, ExpandableLayout elBanner, LinearLayout llTop, PinView pinView, ConstraintLayout rootLayout, SpinKitView smallLoader, AppCompatTextView tvDescInfoEnterCode, AppCompatTextView tvErrorAttempt, AppCompatTextView tvErrorLogin, TextView tvForgotResend, AppCompatTextView tvInfoForgotResend, AppCompatTextView tvTitleInfoEnterCode) {
    this.rootView = rootView;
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

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static PinEntryBinding bind(View rootView) {
        // This order decides which id is reported when several are missing. With both bannerView
        // and pinView absent, the message names R.id.bannerView, because the first failed check
        // stops the search.
        int missingId = R.id.bannerView;
        BannerView bannerView = (BannerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bannerView);
        if (bannerView != null) {
            missingId = R.id.btClose;
            AppCompatImageView btClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btClose);
            if (btClose != null) {
                missingId = R.id.btHelp;
                AppCompatImageView btHelp = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btHelp);
                if (btHelp != null) {
                    missingId = R.id.elBanner;
                    // The library widgets are cast directly, so the layout must declare these
                    // exact types (or subclasses) under these ids; otherwise a ClassCastException
                    // is thrown instead.
                    ExpandableLayout elBanner = (ExpandableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.elBanner);
                    if (elBanner != null) {
                        missingId = R.id.llTop;
                        LinearLayout llTop = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.llTop);
                        if (llTop != null) {
                            missingId = R.id.pinView;
                            PinView pinView = (PinView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pinView);
                            if (pinView != null) {
                                // The root cast comes after the first six lookups succeed, so a
                                // root of another type with those children in place throws
                                // ClassCastException here.
                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                missingId = R.id.smallLoader;
                                SpinKitView smallLoader = (SpinKitView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.smallLoader);
                                if (smallLoader != null) {
                                    missingId = R.id.tvDescInfoEnterCode;
                                    AppCompatTextView tvDescInfoEnterCode = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvDescInfoEnterCode);
                                    if (tvDescInfoEnterCode != null) {
                                        missingId = R.id.tvErrorAttempt;
                                        AppCompatTextView tvErrorAttempt = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvErrorAttempt);
                                        if (tvErrorAttempt != null) {
                                            missingId = R.id.tvErrorLogin;
                                            AppCompatTextView tvErrorLogin = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvErrorLogin);
                                            if (tvErrorLogin != null) {
                                                missingId = R.id.tvForgotResend;
                                                TextView tvForgotResend = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvForgotResend);
                                                if (tvForgotResend != null) {
                                                    missingId = R.id.tvInfoForgotResend;
                                                    AppCompatTextView tvInfoForgotResend = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvInfoForgotResend);
                                                    if (tvInfoForgotResend != null) {
                                                        // tvTitleInfoEnterCode is the last required child;
                                                        // its absence still throws, even though the binding
                                                        // does not expose it.
                                                        missingId = R.id.tvTitleInfoEnterCode;
                                                        AppCompatTextView tvTitleInfoEnterCode = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvTitleInfoEnterCode);
                                                        if (tvTitleInfoEnterCode != null) {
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
        // This line is reached from whichever step failed first; the nesting means later lookups
        // never run after a miss.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
