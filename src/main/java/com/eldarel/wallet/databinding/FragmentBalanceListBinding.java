/*
 * Wraps a ConstraintLayout root together with two RecyclerViews and a LinearLayout found beneath
 * it. bind looks the three children up in declaration order, stops at the first missing one and
 * throws a NullPointerException carrying that view's resource name; otherwise it passes them to
 * the private constructor, which fills the public final fields once.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_balance_list.xml: callers: app/balance/BalanceListFragment.kt; caller layouts: fragment_balance_list.
 */
public final class FragmentBalanceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView balanceList;

  @NonNull
  public final LinearLayout llCardInfo;

  @NonNull
  public final RecyclerView rvStamps;

  private FragmentBalanceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView balanceList,
      @NonNull LinearLayout llCardInfo,
      @NonNull RecyclerView rvStamps) {
    this.rootView = rootView;
    this.balanceList = balanceList;
    this.llCardInfo = llCardInfo;
    this.rvStamps = rvStamps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceListBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that, if the labeled block is left early, the error reports the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.balanceList;
      RecyclerView balanceList = ViewBindings.findChildViewById(rootView, id);
      if (balanceList == null) {
        break missingId;
      }

      id = R.id.llCardInfo;
      LinearLayout llCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCardInfo == null) {
        break missingId;
      }

      id = R.id.rvStamps;
      RecyclerView rvStamps = ViewBindings.findChildViewById(rootView, id);
      if (rvStamps == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the cast requires the given view
      // to be a ConstraintLayout.
      return new FragmentBalanceListBinding((ConstraintLayout) rootView, balanceList, llCardInfo, rvStamps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
