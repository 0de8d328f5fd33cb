/*
 * Binds a list screen rooted at a ConstraintLayout. The screen combines a swipe-to-refresh list, a
 * load-more progress bar, a shimmer placeholder, an empty-state container and a
 * location-permission panel with its enable button. bind checks ten children in order. The
 * location icon, title and subtitle must be present but are not kept, while the other seven become
 * public fields. Callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrireTraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.bEnableLocation, so the field name is longer than the layout ID.
   */
  @NonNull
  public final MaterialButton btnEnableLocation;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final ConstraintLayout lytLocationPermission;

  /**
   * ContentLoadingProgressBar delays showing and hiding to avoid brief flashes, so callers should
   * use its show and hide methods.
   */
  @NonNull
  public final ContentLoadingProgressBar pbLoadMore;

  /**
   * No adapter or layout manager is set on this RecyclerView here; the code using the binding is
   * responsible for that.
   */
  @NonNull
  public final RecyclerView rvPrireTra;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private PrireTraBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnableLocation, @NonNull AppCompatImageView ivLocation,
      @NonNull LinearLayout llEmptyState, @NonNull ConstraintLayout lytLocationPermission,
      @NonNull ContentLoadingProgressBar pbLoadMore,
      @NonNull RecyclerView rvPrireTra, @NonNull ShimmerLayout shimmer,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEnableLocation = btnEnableLocation;
    this.llEmptyState = llEmptyState;
    this.lytLocationPermission = lytLocationPermission;
    this.pbLoadMore = pbLoadMore;
    this.rvPrireTra = rvPrireTra;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireTraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, and a null at any step skips all the
      // remaining ones.
      id = R.id.bEnableLocation;
      MaterialButton btnEnableLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableLocation == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.lytLocationPermission;
      ConstraintLayout lytLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (lytLocationPermission == null) {
        break missingId;
      }

      id = R.id.pbLoadMore;
      ContentLoadingProgressBar pbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMore == null) {
        break missingId;
      }

      id = R.id.rvPrireTra;
      RecyclerView rvPrireTra = ViewBindings.findChildViewById(rootView, id);
      if (rvPrireTra == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout root is not a
      // ConstraintLayout, even though every child was found.
      return new PrireTraBinding((ConstraintLayout) rootView, btnEnableLocation, ivLocation,
          llEmptyState, lytLocationPermission, pbLoadMore, rvPrireTra, shimmer, swipeRefresh,
          tvSubtitle, tvTitle);
    }
    // For example, a layout that has every view up to shimmer but no swipeRefresh reports
    // swipeRefresh, since id was last set to R.id.swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
