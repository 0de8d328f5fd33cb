/*
 * Binds an inflated FrameLayout to three text views: a call-to-action label, a status line and a
 * title. bind checks the views in the order btCta, tv_referral_status, tv_referral_title and
 * throws naming the first one that is absent. The root itself is passed twice to the constructor,
 * once as the root and once as the container argument.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReferralBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final TextView referralStatus;

  @NonNull
  public final TextView referralTitle;

  private ReferralBinding(@NonNull FrameLayout rootView, @NonNull TextView ctaText,
      @NonNull FrameLayout container, @NonNull TextView referralStatus,
      @NonNull TextView referralTitle) {
    this.rootView = rootView;
    this.ctaText = ctaText;
    this.referralStatus = referralStatus;
    this.referralTitle = referralTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btCta;
      TextView ctaText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      // The root is cast only after the first lookup succeeds. If btCta is missing, the
      // missing-view exception comes first; if it is present, a root that is not a FrameLayout
      // fails here with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;
      id = R.id.tv_referral_status;
      TextView referralStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referralStatus == null) {
        break missingId;
      }

      id = R.id.tv_referral_title;
      TextView referralTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referralTitle == null) {
        break missingId;
      }

      return new ReferralBinding(container, ctaText, container, referralStatus, referralTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
