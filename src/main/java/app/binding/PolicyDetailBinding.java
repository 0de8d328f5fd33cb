/*
 * Wraps the policy detail screen's view tree: app bar and toolbar, back and submit buttons, an
 * image card, a scrolling content area with a customer form list, two shimmer placeholders and
 * several info texts. bind is the only factory shown; it looks up seventeen children in
 * alphabetical order of their ids. It stops at the first one missing and throws with that id's
 * resource name. Otherwise it calls the private constructor, which stores references in final
 * fields whose names differ from the ids.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.R;

import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PolicyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.bBack, which here is an AppCompatImageView. submitButton below comes from
   * R.id.btSubmit.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Bound from R.id.cvImage. cardImage below is the AppCompatImageView from R.id.ivCardImage.
   */
  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final AppCompatImageView cardImage;

  /**
   * Bound from R.id.nsvContent. customerFormList below is the RecyclerView from
   * R.id.rvCustomerForm.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final RecyclerView customerFormList;

  /**
   * This field comes from R.id.shimmer and policyShimmerLayout from R.id.shimmerPolicy. Both share
   * a type, so swapping their arguments in the constructor call would still compile and bind each
   * field to the other view.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final ShimmerLayout policyShimmerLayout;

  /**
   * The four AppCompatTextView fields come from tvInfoExpired, tvInfoSubTitle, tvInfoTitle and
   * tvTermsAndPrivacy, in that order. Because they share a type, a mixed-up argument order would
   * also compile unnoticed.
   */
  @NonNull
  public final AppCompatTextView infoExpiredText;

  @NonNull
  public final AppCompatTextView infoSubTitleText;

  @NonNull
  public final AppCompatTextView infoTitleText;

  @NonNull
  public final AppCompatTextView termsAndPrivacyText;

  /**
   * Bound from R.id.tvToolbarTitle as a plain TextView.
   */
  @NonNull
  public final TextView toolbarTitleText;

  private PolicyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView bBack,
      @NonNull MaterialButton btSubmit, @NonNull ConstraintLayout clImage,
      @NonNull MaterialCardView cvImage, @NonNull AppCompatImageView ivCardImage,
      @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rvCustomerForm,
      @NonNull AppCompatImageView shCard, @NonNull ShimmerLayout shimmer,
      @NonNull ShimmerLayout shimmerPolicy, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvInfoExpired, @NonNull AppCompatTextView tvInfoSubTitle,
      @NonNull AppCompatTextView tvInfoTitle, @NonNull AppCompatTextView tvTermsAndPrivacy,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.backButton = bBack;
    this.submitButton = btSubmit;
    this.imageCard = cvImage;
    this.cardImage = ivCardImage;
    this.contentScrollView = nsvContent;
    this.customerFormList = rvCustomerForm;
    this.shimmerLayout = shimmer;
    this.policyShimmerLayout = shimmerPolicy;
    this.infoExpiredText = tvInfoExpired;
    this.infoSubTitleText = tvInfoSubTitle;
    this.infoTitleText = tvInfoTitle;
    this.termsAndPrivacyText = tvTermsAndPrivacy;
    this.toolbarTitleText = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. If the tree has everything up to rvCustomerForm but no shCard,
    // the break leaves id as R.id.shCard and the exception names shCard; later ids such as shimmer
    // are never checked.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bBack;
      AppCompatImageView bBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.bBack);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      MaterialButton btSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btSubmit);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clImage);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.cvImage;
      MaterialCardView cvImage = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cvImage);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.ivCardImage;
      AppCompatImageView ivCardImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivCardImage);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nsvContent);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rvCustomerForm;
      RecyclerView rvCustomerForm = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvCustomerForm);
      if (rvCustomerForm == null) {
        break missingId;
      }

      id = R.id.shCard;
      AppCompatImageView shCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.shCard);
      if (shCard == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerPolicy;
      ShimmerLayout shimmerPolicy = (ShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerPolicy);
      if (shimmerPolicy == null) {
        break missingId;
      }

      // R.id.toolbar is cast to the AppCompat Toolbar here, while VoucherListBinding casts the
      // same id to ConstraintLayout. Each cast must match the element in its own layout, or a
      // ClassCastException follows.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInfoExpired;
      AppCompatTextView tvInfoExpired = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvInfoExpired);
      if (tvInfoExpired == null) {
        break missingId;
      }

      id = R.id.tvInfoSubTitle;
      AppCompatTextView tvInfoSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvInfoSubTitle);
      if (tvInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      AppCompatTextView tvInfoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvInfoTitle);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      AppCompatTextView tvTermsAndPrivacy =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTermsAndPrivacy);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvToolbarTitle);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The eighteen arguments are positional, and many share
      // a type, so their order must follow the constructor's parameters exactly.
      return new PolicyDetailBinding((ConstraintLayout) rootView, appBarLayout, bBack, btSubmit,
          clImage, cvImage, ivCardImage, nsvContent, rvCustomerForm, shCard, shimmer, shimmerPolicy,
          toolbar, tvInfoExpired, tvInfoSubTitle, tvInfoTitle, tvTermsAndPrivacy, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
