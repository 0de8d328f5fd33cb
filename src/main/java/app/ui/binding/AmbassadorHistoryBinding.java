/*
 * Ties one layout tree, rooted at a ConstraintLayout, to typed references for its empty-state
 * image, the two empty-state texts, the empty-state container, a RecyclerView and a
 * SwipeRefreshLayout. The static bind looks up each child by resource id in a fixed order. Only
 * when every lookup succeeds does it build the holder through the private constructor, and getRoot
 * then returns that same root. A caller therefore gets either a fully filled object or an
 * exception, never a partly filled one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.vf.R;

public final class AmbassadorHistoryBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, so callers cannot swap it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyState;

  @NonNull
  public final AppCompatTextView ivEmptySubcaption;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvHistoriesAmbassador;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvEmptyCaption;

  private AmbassadorHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmptyState, @NonNull AppCompatTextView ivEmptySubcaption,
      @NonNull LinearLayout llEmptyState, @NonNull RecyclerView rvHistoriesAmbassador,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tvEmptyCaption) {
    this.rootView = rootView;
    this.ivEmptyState = ivEmptyState;
    this.ivEmptySubcaption = ivEmptySubcaption;
    this.llEmptyState = llEmptyState;
    this.rvHistoriesAmbassador = rvHistoriesAmbassador;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptyCaption = tvEmptyCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order and the first null stops the scan. If both llEmptyState and
   * tvEmptyCaption are absent, the exception names only llEmptyState because it is checked first.
   */
  @NonNull
  public static AmbassadorHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets every failed lookup share one exit, which turns the last id tried
    // into the exception message.
    missingId: {
      id = R.id.ivEmptyState;
      AppCompatImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.ivEmptySubcaption;
      AppCompatTextView ivEmptySubcaption = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySubcaption == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rvHistoriesAmbassador;
      RecyclerView rvHistoriesAmbassador = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoriesAmbassador == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptyCaption;
      AppCompatTextView tvEmptyCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCaption == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException, and only after all six children were found.
      return new AmbassadorHistoryBinding((ConstraintLayout) rootView, ivEmptyState,
          ivEmptySubcaption, llEmptyState, rvHistoriesAmbassador, swipeRefreshLayout,
          tvEmptyCaption);
    }
    // This is reached only through a break, so id still holds the failed lookup's id.
    // getResourceName expands it to the full form, e.g. package:id/tvEmptyCaption, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
