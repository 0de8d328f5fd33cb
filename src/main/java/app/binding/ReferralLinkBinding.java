/*
 * Binds a referral-link layout rooted in a FrameLayout, holding a link text, a copy control and a
 * WebView. bind() requires five views, checks them in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferralLinkBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView copyButton;

  public final LinearLayout referralLinkLayout;

  public final TextView linkText;

  /**
   * The WebView is found like any other child; this class does no loading or configuration of it.
   */
  public final WebView webView;

  private ReferralLinkBinding(FrameLayout root, LinearLayout boxReferralLink, TextView copyButton,
      LinearLayout referralLinkLayout, TextView linkText, WebView webView) {
    this.rootView = root;
    this.copyButton = copyButton;
    this.referralLinkLayout = referralLinkLayout;
    this.linkText = linkText;
    this.webView = webView;
  }


  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ReferralLinkBinding bind(View rootView) {
    int id;
    missingId: {
      // boxReferralLink and layoutReferralLink are distinct ids, both LinearLayouts. Both must be
      // present, and the box is checked first.
      id = R.id.boxReferralLink;
      LinearLayout boxReferralLink = ViewBindings.findChildViewById(rootView, id);
      if (boxReferralLink == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.layoutReferralLink;
      LinearLayout referralLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralLinkLayout == null) {
        break missingId;
      }

      id = R.id.textViewLink;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The arguments follow the lookup order, so boxReferralLink goes into the second position
      // ahead of copyButton.
      return new ReferralLinkBinding((FrameLayout) rootView, boxReferralLink, copyButton,
          referralLinkLayout, linkText, webView);
    }
    // On failure id holds the last attempted id; with webView missing, for example, the message
    // names R.id.webView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
