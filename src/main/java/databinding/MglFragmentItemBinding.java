/*
 * Binds the views of the item list layout: an empty-state container and text, a swipe-to-refresh
 * wrapper and a list. bind finds each of the four children below the root by id. It breaks out at
 * the first that is absent and throws a NullPointerException naming it. Otherwise it builds the
 * binding with the root cast to ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/mgl_fragment_item.xml: callers: mgl/categoryitem/CategoryItemFragment.kt; caller layouts: mgl_fragment_item.
 */
public final class MglFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lytNotFound;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyState;

  /**
   * Exposed under a name that differs from its layout id, which is rvItemFranchisee.
   */
  @NonNull
  public final RecyclerView franchiseeList;

  private MglFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lytNotFound,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmptyState, @NonNull RecyclerView franchiseeList) {
    this.rootView = rootView;
    this.lytNotFound = lytNotFound;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyState = tvEmptyState;
    this.franchiseeList = franchiseeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MglFragmentItemBinding bind(@NonNull View rootView) {
    // Stays set to the id that failed, so the message below can name it.
    int id;
    missingId: {
      id = R.id.lytNotFound;
      ConstraintLayout lytNotFound = ViewBindings.findChildViewById(rootView, id);
      if (lytNotFound == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // The lookup uses rvItemFranchisee while the field is franchiseeList; a missing list is
      // reported under rvItemFranchisee.
      id = R.id.rvItemFranchisee;
      RecyclerView franchiseeList = ViewBindings.findChildViewById(rootView, id);
      if (franchiseeList == null) {
        break missingId;
      }

      return new MglFragmentItemBinding((ConstraintLayout) rootView, lytNotFound, swipeRefresh, tvEmptyState, franchiseeList);
    }
    // getResourceName gives the package:id/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
