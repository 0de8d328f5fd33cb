/*
 * Wraps an already inflated redemption list view. bind finds four children by id under a
 * FrameLayout root and exposes the empty-state layout, the RecyclerView and the
 * SwipeRefreshLayout, or throws NullPointerException naming the first id not found. bind is the
 * only factory here, so the caller inflates the layout itself.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.catalog.R;

public final class RedemptionListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView redemptionList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * appCompatImageView3 is required by bind but is passed through only and never stored.
   */
  private RedemptionListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView redemptionList, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.redemptionList = redemptionList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedemptionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs first, so a layout lacking both this image and lytEmpty reports
      // appCompatImageView3 in the error.
      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.lytEmpty;
      LinearLayout emptyLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rvRedemptionItem;
      RecyclerView redemptionList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (redemptionList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The view given to bind must itself be a FrameLayout. Otherwise a ClassCastException is
      // thrown after the children were found.
      return new RedemptionListBinding((FrameLayout) rootView, appCompatImageView3, emptyLayout,
          redemptionList, swipeRefresh);
    }
    // The resource name of the failed id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
