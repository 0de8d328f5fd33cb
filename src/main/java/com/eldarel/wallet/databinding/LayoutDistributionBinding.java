/*
 * Gives the distribution section typed access to its see-all button and icon, content container,
 * label, channel container, channel list and shimmer view. Only the static bind method creates it.
 * It checks the seven children under the given root by id, in field order, and passes them with
 * the root to the private constructor, or throws on the first one that is missing. The result is a
 * fixed set of references that the caller reads; nothing is looked up again later.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/layout_distribution.xml: callers: distribution/DistributionFragment.kt; caller layouts: layout_distribution.
 */
public final class LayoutDistributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bSeeAll;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivSeeAll;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout llDistributionChannel;

  @NonNull
  public final RecyclerView rvDistributionChannel;

  /**
   * Comes from the io.supercharge shimmer library, so the view under R.id.shimmerLayout must be
   * that class for the cast in bind to succeed.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  private LayoutDistributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bSeeAll,
      @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivSeeAll,
      @NonNull TextView label,
      @NonNull LinearLayout llDistributionChannel,
      @NonNull RecyclerView rvDistributionChannel,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.bSeeAll = bSeeAll;
    this.clContent = clContent;
    this.ivSeeAll = ivSeeAll;
    this.label = label;
    this.llDistributionChannel = llDistributionChannel;
    this.rvDistributionChannel = rvDistributionChannel;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDistributionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break on any null lookup skips the return and lands on the exception below,
    // with id still set to the id that failed.
    missingId: {
      id = R.id.bSeeAll;
      MaterialButton bSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (bSeeAll == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivSeeAll;
      ImageView ivSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeAll == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.llDistributionChannel;
      LinearLayout llDistributionChannel = ViewBindings.findChildViewById(rootView, id);
      if (llDistributionChannel == null) {
        break missingId;
      }

      id = R.id.rvDistributionChannel;
      RecyclerView rvDistributionChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvDistributionChannel == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a different root type fails this cast even
      // after all seven children were found.
      return new LayoutDistributionBinding((ConstraintLayout) rootView, bSeeAll, clContent, ivSeeAll, label, llDistributionChannel, rvDistributionChannel, shimmerLayout);
    }
    // Example: with bSeeAll and clContent present and ivSeeAll absent, the message ends with the
    // resource name of R.id.ivSeeAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
