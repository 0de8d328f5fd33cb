/*
 * Gives a distributor row typed access to its single name text view. The static bind method finds
 * that view under the given root by id and wraps it with the root, or throws if it is missing.
 * Each row's view is thus resolved once, when bound.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/row_item_distributor.xml: callers: distribution/state/DistributorAdapter.kt; caller layouts: row_item_distributor.
 */
public final class RowItemDistributorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rowItemDistributorName;

  private RowItemDistributorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rowItemDistributorName) {
    this.rootView = rootView;
    this.rowItemDistributorName = rowItemDistributorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemDistributorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rowItemDistributorName;
      TextView rowItemDistributorName = ViewBindings.findChildViewById(rootView, id);
      if (rowItemDistributorName == null) {
        break missingId;
      }

      // Requires the row root to be a ConstraintLayout; another root type fails this cast.
      return new RowItemDistributorBinding((ConstraintLayout) rootView, rowItemDistributorName);
    }
    // Only one id is checked, so a missing-view failure here always names
    // R.id.rowItemDistributorName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
