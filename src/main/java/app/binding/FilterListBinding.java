/*
 * Binds a filter list view tree to typed fields: four filter buttons, a list with pull-to-refresh,
 * a load-more indicator and an empty state. There is no inflate here, so the caller must pass a
 * root already inflated from a layout that contains every id bind looks up. bind checks twelve
 * children in a fixed order and stops at the first one missing, turning its id into the exception
 * message. Only when all twelve are present does it call the private constructor, which copies the
 * references into final fields.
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

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.CheckIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.btCycle. The other three buttons follow the same bt-prefixed ids: btPeriod,
   * btStatus and btYear.
   */
  @NonNull
  public final CheckIconButton cycleButton;

  @NonNull
  public final CheckIconButton periodButton;

  @NonNull
  public final CheckIconButton statusButton;

  @NonNull
  public final CheckIconButton yearButton;

  /**
   * Bound from R.id.lytEmptyState. emptyText and emptyDescText below come from R.id.tvEmpty and
   * R.id.tvEmptyDesc.
   */
  @NonNull
  public final ConstraintLayout emptyStateLayout;

  /**
   * Bound from R.id.pbLoadMore.
   */
  @NonNull
  public final ContentLoadingProgressBar loadMoreProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyDescText;

  private FilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckIconButton cycleButton, @NonNull CheckIconButton periodButton,
      @NonNull CheckIconButton statusButton, @NonNull CheckIconButton yearButton,
      @NonNull AppCompatImageView ivEmpty, @NonNull ConstraintLayout emptyStateLayout,
      @NonNull LinearLayout filterLayout, @NonNull ContentLoadingProgressBar loadMoreProgress,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView emptyText, @NonNull TextView emptyDescText) {
    this.rootView = rootView;
    this.cycleButton = cycleButton;
    this.periodButton = periodButton;
    this.statusButton = statusButton;
    this.yearButton = yearButton;
    this.emptyStateLayout = emptyStateLayout;
    this.loadMoreProgress = loadMoreProgress;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyText = emptyText;
    this.emptyDescText = emptyDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first null breaks out of the labeled block with id
    // still naming that view. For example, if btCycle and btPeriod exist but btStatus does not,
    // the exception names btStatus and the remaining nine ids are never searched.
    missingId: {
      id = R.id.btCycle;
      CheckIconButton cycleButton = (CheckIconButton) ViewBindings.findChildViewById(rootView, R.id.btCycle);
      if (cycleButton == null) {
        break missingId;
      }

      id = R.id.btPeriod;
      CheckIconButton periodButton = (CheckIconButton) ViewBindings.findChildViewById(rootView, R.id.btPeriod);
      if (periodButton == null) {
        break missingId;
      }

      id = R.id.btStatus;
      CheckIconButton statusButton = (CheckIconButton) ViewBindings.findChildViewById(rootView, R.id.btStatus);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.btYear;
      CheckIconButton yearButton = (CheckIconButton) ViewBindings.findChildViewById(rootView, R.id.btYear);
      if (yearButton == null) {
        break missingId;
      }

      // Like every lookup in this block, this one is mandatory: a layout without ivEmpty, or later
      // without lytFilter, makes bind throw.
      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivEmpty);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      ConstraintLayout emptyStateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lytEmptyState);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.lytFilter;
      LinearLayout lytFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lytFilter);
      if (lytFilter == null) {
        break missingId;
      }

      id = R.id.pbLoadMore;
      ContentLoadingProgressBar loadMoreProgress =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbLoadMore);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is read from a fully qualified R class in another package rather than the app's
      // own R. It is still assigned to id first, so a missing refresh layout is reported by name.
      id = com.instabug.all.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, com.instabug.all.R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEmpty);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEmptyDesc);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException. The twelve children are passed positionally and must match the
      // constructor's parameter order.
      return new FilterListBinding((ConstraintLayout) rootView, cycleButton, periodButton,
          statusButton, yearButton, ivEmpty, emptyStateLayout, lytFilter, loadMoreProgress,
          recyclerView, swipeRefreshLayout, tvEmpty, tvEmptyDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // with something like id/btStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
