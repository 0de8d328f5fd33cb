/*
 * Binds a welcome screen rooted in a ConstraintLayout. bind() checks nine child IDs in order,
 * casts the root between the seventh and eighth lookups, and builds the binding only when all of
 * them succeed. Six views are kept in public fields: the dev-mode button, the banner, the two
 * buttons btnSms and btnWa, the expandable banner container and the version text. A missing view
 * raises NullPointerException carrying the resource name of the first ID that failed.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.BannerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class WelcomeBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton bDisableDevMode;

  /**
   * Declared with its fully qualified name, but this is the same BannerView class that bind()
   * imports and casts to.
   */
  public final com.eldarel.wallet.common.widget.BannerView bannerView;

  public final MaterialButton btnSms;

  public final MaterialButton btnWa;

  /**
   * ExpandableLayout comes from an external library. The layout must use that class, or a
   * subclass, for this ID.
   */
  public final net.cachapa.expandablelayout.ExpandableLayout elBanner;

  public final AppCompatTextView textVersion;

  private WelcomeBinding(ConstraintLayout rootView,
      MaterialButton bDisableDevMode,
      com.eldarel.wallet.common.widget.BannerView bannerView,
      MaterialButton btnSms, MaterialButton btnWa,
      net.cachapa.expandablelayout.ExpandableLayout elBanner,
      FragmentContainerView fPhoneNumber, LinearLayout linearLayout9,
      ConstraintLayout root, AppCompatTextView textVersion,
      AppCompatTextView tvHello) {
    this.rootView = rootView;
    this.bDisableDevMode = bDisableDevMode;
    this.bannerView = bannerView;
    this.btnSms = btnSms;
    this.btnWa = btnWa;
    this.elBanner = elBanner;
    this.textVersion = textVersion;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WelcomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bDisableDevMode;
      MaterialButton bDisableDevMode = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bDisableDevMode == null) {
        break missingId;
      }

      id = R.id.bannerView;
      BannerView bannerView = (BannerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btnSms;
      MaterialButton btnSms = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.btnWa;
      MaterialButton btnWa = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnWa == null) {
        break missingId;
      }

      id = R.id.elBanner;
      ExpandableLayout elBanner = (ExpandableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (elBanner == null) {
        break missingId;
      }

      // The fragment container must exist for binding to succeed. bind() only checks that it is
      // present and does not touch any fragment it hosts.
      id = R.id.fPhoneNumber;
      FragmentContainerView fPhoneNumber = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fPhoneNumber == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      // The root cast happens mid-chain, after seven lookups. A wrong root type therefore throws
      // ClassCastException only if those seven children are present, while an earlier missing
      // child is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textVersion;
      AppCompatTextView textVersion = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.tvHello;
      AppCompatTextView tvHello = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      // The root object is passed twice, as rootView and as root.
      return new WelcomeBinding((ConstraintLayout) rootView, bDisableDevMode, bannerView, btnSms,
          btnWa, elBanner, fPhoneNumber, linearLayout9, root, textVersion, tvHello);
    }
    // For example, if tvHello alone is missing, id still holds R.id.tvHello here and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
