/*
 * Wraps a ConstraintLayout root, two ConstraintLayout Group helpers and a RecyclerView found under
 * it. bind resolves the three children by id in order and throws naming the first missing id.
 * Otherwise it builds the instance through the private constructor, and getRoot returns the root
 * bind received.
 */
package com.eldarel.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_priretra_search.xml: callers: com/eldarel/wallet/ui/membership/PrireTraSearchFragment.kt; caller layouts: fragment_priretra_search.
 */
public final class FragmentPriretraSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is a ConstraintLayout helper whose visibility is applied to the views it references,
   * so changing the visibility of this field shows or hides several views at once.
   */
  @NonNull
  public final Group groupEmptyState;

  @NonNull
  public final Group groupStartSearch;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPriretraSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmptyState,
      @NonNull Group groupStartSearch,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.groupEmptyState = groupEmptyState;
    this.groupStartSearch = groupStartSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriretraSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupEmptyState;
      Group groupEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyState == null) {
        break missingId;
      }

      id = R.id.groupStartSearch;
      Group groupStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupStartSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout throws ClassCastException
      // only after groupEmptyState, groupStartSearch and recyclerView were all found.
      return new FragmentPriretraSearchBinding((ConstraintLayout) rootView, groupEmptyState, groupStartSearch, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
