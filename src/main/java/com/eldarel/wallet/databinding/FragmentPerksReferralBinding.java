/*
 * Wraps a ConstraintLayout root and twenty-one children found beneath it, including buttons,
 * images, text views, two nested ConstraintLayouts, a NestedScrollView, a Toolbar and one included
 * section held as its own ReferralSummaryBinding. bind resolves every child by id in a fixed
 * order, from backButton to whatsappButton, and leaves through a single throw that names the first
 * id it could not find. The included section is located like any other child and then handed to
 * ReferralSummaryBinding.bind, so its binding is built in the middle of the sequence. Only when
 * every lookup succeeds does the private constructor run, and getRoot returns the root bind was
 * given.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.binding.ReferralSummaryBinding;
import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_perks_referral.xml: callers: com/eldarel/wallet/ui/home/detail/referral/ReferralDetailFragment.kt; caller layouts: fragment_perks_referral.
 */
public final class FragmentPerksReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialButton btnDescription;

  @NonNull
  public final MaterialButton btnHowItWorks;

  /**
   * Typed as plain View, so any widget class under this id is accepted and only its presence is
   * checked.
   */
  @NonNull
  public final View dashedSMS;

  @NonNull
  public final ImageView facebookButton;

  @NonNull
  public final AppCompatImageView historyButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ImageView lineButton;

  /**
   * One of two ConstraintLayouts nested below the root, alongside referLayout; both are separate
   * from rootView, which stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout linkLayout;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final LinearLayout llReferralLink;

  @NonNull
  public final LinearLayout llReferralSMS;

  /**
   * Not a view but a second binding object for the included section; its views are reached through
   * that binding rather than through fields of this class.
   */
  @NonNull
  public final ReferralSummaryBinding lytReferralSummary;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView perksNameText;

  @NonNull
  public final ConstraintLayout referLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final ImageView whatsappButton;

  /**
   * Private, so bind is the only way to obtain an instance; the argument order in bind's return
   * must match this list, since several parameters share a type and a swap would compile silently.
   */
  private FragmentPerksReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull MaterialButton btnDescription,
      @NonNull MaterialButton btnHowItWorks,
      @NonNull View dashedSMS,
      @NonNull ImageView facebookButton,
      @NonNull AppCompatImageView historyButton,
      @NonNull AppCompatImageView imageView,
      @NonNull ImageView lineButton,
      @NonNull ConstraintLayout linkLayout,
      @NonNull TextView linkText,
      @NonNull LinearLayout llReferralLink,
      @NonNull LinearLayout llReferralSMS,
      @NonNull ReferralSummaryBinding lytReferralSummary,
      @NonNull ImageView moreButton,
      @NonNull TextView perksNameText,
      @NonNull ConstraintLayout referLayout,
      @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvExpiredDate,
      @NonNull TextView tvMore,
      @NonNull ImageView whatsappButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnDescription = btnDescription;
    this.btnHowItWorks = btnHowItWorks;
    this.dashedSMS = dashedSMS;
    this.facebookButton = facebookButton;
    this.historyButton = historyButton;
    this.imageView = imageView;
    this.lineButton = lineButton;
    this.linkLayout = linkLayout;
    this.linkText = linkText;
    this.llReferralLink = llReferralLink;
    this.llReferralSMS = llReferralSMS;
    this.lytReferralSummary = lytReferralSummary;
    this.moreButton = moreButton;
    this.perksNameText = perksNameText;
    this.referLayout = referLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvExpiredDate = tvExpiredDate;
    this.tvMore = tvMore;
    this.whatsappButton = whatsappButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerksReferralBinding bind(@NonNull View rootView) {
    int id;
    // Each break below jumps out of this block to the throw at its end; id is reassigned before
    // every lookup, so it holds the id that just failed.
    missingId: {
      id = R.id.backButton;
      // findChildViewById is generic, so each result is cast to its declared type on assignment; a
      // widget of another class under the expected id throws ClassCastException rather than being
      // reported as missing.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnDescription;
      MaterialButton btnDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnDescription == null) {
        break missingId;
      }

      id = R.id.btnHowItWorks;
      MaterialButton btnHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (btnHowItWorks == null) {
        break missingId;
      }

      id = R.id.dashedSMS;
      View dashedSMS = ViewBindings.findChildViewById(rootView, id);
      if (dashedSMS == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      ImageView facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.historyButton;
      AppCompatImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lineButton;
      ImageView lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.linkLayout;
      ConstraintLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.llReferralLink;
      LinearLayout llReferralLink = ViewBindings.findChildViewById(rootView, id);
      if (llReferralLink == null) {
        break missingId;
      }

      id = R.id.llReferralSMS;
      LinearLayout llReferralSMS = ViewBindings.findChildViewById(rootView, id);
      if (llReferralSMS == null) {
        break missingId;
      }

      id = R.id.lytReferralSummary;
      // Fetched as a plain View and null-checked before the nested bind, so a missing include is
      // reported by this method's own exception with the lytReferralSummary id.
      View lytReferralSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (lytReferralSummaryView == null) {
        break missingId;
      }
      // The nested binding is built here, before moreButton and the rest are searched, so anything
      // its bind throws surfaces before the later lookups run.
      ReferralSummaryBinding lytReferralSummary = ReferralSummaryBinding.bind(lytReferralSummaryView);

      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.perksNameText;
      TextView perksNameText = ViewBindings.findChildViewById(rootView, id);
      if (perksNameText == null) {
        break missingId;
      }

      id = R.id.referLayout;
      ConstraintLayout referLayout = ViewBindings.findChildViewById(rootView, id);
      if (referLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.whatsappButton;
      ImageView whatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButton == null) {
        break missingId;
      }

      // The root cast is the last step; a root view that is not a ConstraintLayout throws
      // ClassCastException only after all twenty-one children were found.
      return new FragmentPerksReferralBinding((ConstraintLayout) rootView, backButton, btnDescription, btnHowItWorks, dashedSMS, facebookButton, historyButton, imageView, lineButton, linkLayout, linkText, llReferralLink, llReferralSMS, lytReferralSummary, moreButton, perksNameText, referLayout, scrollView, toolbar, tvExpiredDate, tvMore, whatsappButton);
    }
    // Example: if every view through linkText is found but llReferralLink is absent, the message
    // carries the llReferralLink resource name, and the remaining ten lookups, including the
    // nested bind, never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
