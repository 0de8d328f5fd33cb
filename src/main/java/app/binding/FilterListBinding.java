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

import u4.a_2;
import u4.b_2;

/**
 * Binding for the filterable list screen. Thirteen child views are required, and ten are exposed
 * as fields.
 */
public final class FilterListBinding implements a_2 {
  @NonNull
  public final CheckIconButton cycleButton;

  @NonNull
  public final CheckIconButton periodButton;

  @NonNull
  public final CheckIconButton statusButton;

  @NonNull
  public final CheckIconButton yearButton;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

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

  /**
   * ivEmpty and filterLayout are taken as parameters but not stored. Their presence is still
   * enforced in bind.
   */
  private FilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckIconButton cycleButton, @NonNull CheckIconButton periodButton,
      @NonNull CheckIconButton statusButton, @NonNull CheckIconButton yearButton,
      @NonNull AppCompatImageView ivEmpty, @NonNull ConstraintLayout emptyStateLayout,
      @NonNull LinearLayout filterLayout, @NonNull ContentLoadingProgressBar loadMoreProgress,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView emptyText, @NonNull TextView emptyDescText) {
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

  @NonNull
  public static FilterListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching. When a lookup returns null, the break leaves id
    // pointing at that view for the message below.
    missingId: {
      id = R.id.btCycle;
      CheckIconButton cycleButton = (CheckIconButton) b_2.a(rootView, R.id.btCycle);
      if (cycleButton == null) {
        break missingId;
      }

      id = R.id.btPeriod;
      CheckIconButton periodButton = (CheckIconButton) b_2.a(rootView, R.id.btPeriod);
      if (periodButton == null) {
        break missingId;
      }

      id = R.id.btStatus;
      CheckIconButton statusButton = (CheckIconButton) b_2.a(rootView, R.id.btStatus);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.btYear;
      CheckIconButton yearButton = (CheckIconButton) b_2.a(rootView, R.id.btYear);
      if (yearButton == null) {
        break missingId;
      }

      // ivEmpty is checked but not exposed. A layout without it still fails to bind.
      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = (AppCompatImageView) b_2.a(rootView, R.id.ivEmpty);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      ConstraintLayout emptyStateLayout = (ConstraintLayout) b_2.a(rootView, R.id.lytEmptyState);
      if (emptyStateLayout == null) {
        break missingId;
      }

      // lytFilter is likewise checked only for presence. The local name differs from the
      // constructor's filterLayout parameter, but the position matches.
      id = R.id.lytFilter;
      LinearLayout lytFilter = (LinearLayout) b_2.a(rootView, R.id.lytFilter);
      if (lytFilter == null) {
        break missingId;
      }

      // The load-more bar must be a ContentLoadingProgressBar, since the cast rejects a plain
      // ProgressBar with ClassCastException.
      id = R.id.pbLoadMore;
      ContentLoadingProgressBar loadMoreProgress =
          (ContentLoadingProgressBar) b_2.a(rootView, R.id.pbLoadMore);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The swipe refresh id is resolved through com.instabug.all.R. The layout must use that
      // shared id, not an app-local one.
      id = com.instabug.all.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) b_2.a(rootView, com.instabug.all.R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // tvEmpty and tvEmptyDesc are stored as emptyText and emptyDescText.
      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) b_2.a(rootView, R.id.tvEmpty);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = (TextView) b_2.a(rootView, R.id.tvEmptyDesc);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Several parameters share a type, so
      // swapping two CheckIconButtons or two TextViews still compiles but binds the wrong views.
      return new FilterListBinding((ConstraintLayout) rootView, cycleButton, periodButton,
          statusButton, yearButton, ivEmpty, emptyStateLayout, lytFilter, loadMoreProgress,
          recyclerView, swipeRefreshLayout, tvEmpty, tvEmptyDesc);
    }
    // getResourceName turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
