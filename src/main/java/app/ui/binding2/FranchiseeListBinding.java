package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.mgl.R;

/**
 * View binding for the franchisee list layout; its root is expected to be a FrameLayout, though no
 * field keeps it.
 */
public final class FranchiseeListBinding implements u4.a_2 {
  @NonNull
  public final ConstraintLayout notFoundLayout;

  @NonNull
  public final RecyclerView franchiseeList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView emptyStateText;

  /**
   * The empty-state image, description and title are checked for presence but not stored, so
   * callers cannot reach them through this binding.
   */
  private FranchiseeListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView emptyStateImage, @NonNull ConstraintLayout notFoundLayout,
      @NonNull RecyclerView franchiseeList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView emptyStateText, @NonNull TextView emptyStateDescription,
      @NonNull TextView emptyStateTitle) {
    this.notFoundLayout = notFoundLayout;
    this.franchiseeList = franchiseeList;
    this.swipeRefresh = swipeRefresh;
    this.emptyStateText = emptyStateText;
  }

  @NonNull
  public static FranchiseeListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first missing child is reported, even if
      // several are absent.
      id = R.id_2.ivEmptyState;
      AppCompatImageView emptyStateImage = (AppCompatImageView) u4.b_2.a(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id_2.lytNotFound;
      ConstraintLayout notFoundLayout = (ConstraintLayout) u4.b_2.a(rootView, id);
      if (notFoundLayout == null) {
        break missingId;
      }

      id = R.id_2.rvItemFranchisee;
      RecyclerView franchiseeList = (RecyclerView) u4.b_2.a(rootView, id);
      if (franchiseeList == null) {
        break missingId;
      }

      id = R.id_2.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) u4.b_2.a(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id_2.tvEmptyState;
      TextView emptyStateText = (TextView) u4.b_2.a(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id_2.tvEmptyStateDescription;
      TextView emptyStateDescription = (TextView) u4.b_2.a(rootView, id);
      if (emptyStateDescription == null) {
        break missingId;
      }

      id = R.id_2.tvEmptyStateTitle;
      TextView emptyStateTitle = (TextView) u4.b_2.a(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a FrameLayout.
      return new FranchiseeListBinding((FrameLayout) rootView, emptyStateImage, notFoundLayout,
          franchiseeList, swipeRefresh, emptyStateText, emptyStateDescription, emptyStateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
