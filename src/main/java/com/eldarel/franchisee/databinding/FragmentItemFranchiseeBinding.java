/*
 * Binds the item list layout: bind looks up the list, the swipe-refresh layout and the empty-state
 * text under the given root, in that order. It throws a NullPointerException naming the first id
 * not found; otherwise the three views and the root are kept for the caller.
 */
package com.eldarel.franchisee.databinding;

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
 * Binds layout/fragment_item_franchisee.xml: callers: app/franchisee/ambassador/AmbassadorDetailFragment.kt; caller layouts: fragment_item_franchisee.
 */
public final class FragmentItemFranchiseeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyState;

  /**
   * Private, so instances come only from bind; each field is filled once and never changes.
   */
  private FragmentItemFranchiseeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemList,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemFranchiseeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the message after a failed break names that view.
    int id;
    missingId: {
      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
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

      // The root is cast to ConstraintLayout here, so a root of another type fails with
      // ClassCastException even after all three lookups succeed.
      return new FragmentItemFranchiseeBinding((ConstraintLayout) rootView, itemList, swipeRefresh, tvEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
