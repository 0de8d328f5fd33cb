/*
 * Binds the perk detail description layout: a ConstraintLayout root holding a WebView, a
 * LinearLayout, a link TextView and a copy MaterialButton. bind looks each one up once and fails
 * fast if any is absent, so code reading the fields never sees null.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_perks_detail_description.xml: callers: perks2/PerkDetailDescriptionFragment.kt; caller layouts: fragment_perks_detail_description.
 */
public final class FragmentPerksDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final LinearLayout layoutReferralLink;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final WebView webView;

  private FragmentPerksDetailDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton copyButton,
      @NonNull LinearLayout layoutReferralLink,
      @NonNull TextView linkText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.layoutReferralLink = layoutReferralLink;
    this.linkText = linkText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerksDetailDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run copyButton, layoutReferralLink, linkText, then webView; id is reassigned before
    // each one, so when two views are missing only the first in this order is reported.
    missingId: {
      id = R.id.copyButton;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.layoutReferralLink;
      LinearLayout layoutReferralLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferralLink == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All four views exist by this point; only the root cast can still fail, with
      // ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentPerksDetailDescriptionBinding((ConstraintLayout) rootView, copyButton, layoutReferralLink, linkText, webView);
    }
    // Converts the failed id to its package:type/entry resource name; getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
