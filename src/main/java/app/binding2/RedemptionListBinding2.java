/*
 * Binds a redemption list layout whose root is a FrameLayout, finding its empty-state text,
 * RecyclerView and SwipeRefreshLayout by id. There is no inflate method, so the caller inflates
 * the layout and passes its root to bind. bind throws a NullPointerException naming the first of
 * the three ids it cannot find.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.catalog.R;

public final class RedemptionListBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final RecyclerView rvRedemptionItem;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private RedemptionListBinding2(@NonNull FrameLayout rootView, @NonNull TextView emptyState,
      @NonNull RecyclerView rvRedemptionItem, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.rvRedemptionItem = rvRedemptionItem;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search every descendant of rootView, so these views can sit at any depth. For example,
   * if only rvRedemptionItem were missing, the message would name it after empty_state had been
   * found.
   */
  @NonNull
  public static RedemptionListBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.rvRedemptionItem;
      RecyclerView rvRedemptionItem = ViewBindings.findChildViewById(rootView, id);
      if (rvRedemptionItem == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new RedemptionListBinding2((FrameLayout) rootView, emptyState, rvRedemptionItem,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
