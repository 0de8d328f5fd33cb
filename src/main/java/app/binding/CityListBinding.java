/*
 * Wraps an already inflated city list layout and resolves its child views by id once, so callers
 * reach them through typed public fields instead of repeated lookups. There is no inflate method,
 * so the caller inflates the layout itself and passes its root, which must be a ConstraintLayout.
 * bind looks up fourteen children in a fixed order and stops at the first one that is absent. The
 * private constructor then keeps seven of them as fields, plus the root that getRoot returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class CityListBinding implements ViewBinding {

  /**
   * Top-level view handed to bind and returned unchanged by getRoot, so its declared type fixes
   * what callers get back.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView bClose;

  @NonNull public final ConstraintLayout emptySearch;

  @NonNull public final ConstraintLayout emptyState;

  @NonNull public final AppCompatEditText etFilter;

  @NonNull public final AppCompatTextView lbResult;

  @NonNull public final RecyclerView rvCity;

  @NonNull public final SwipeRefreshLayout swipeRefresh;

  /**
   * Receives every view that bind found but stores only those with a field. ivEmpty,
   * ivEmptySearch, toolbar and the four empty-state text views must still exist for bind to
   * succeed, yet they can be reached only through the root.
   */
  private CityListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bClose,
      @NonNull ConstraintLayout emptySearch,
      @NonNull ConstraintLayout emptyState,
      @NonNull AppCompatEditText etFilter,
      @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatImageView ivEmptySearch,
      @NonNull AppCompatTextView lbResult,
      @NonNull RecyclerView rvCity,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvEmpty1,
      @NonNull AppCompatTextView tvEmpty2,
      @NonNull AppCompatTextView tvEmptySearch1,
      @NonNull AppCompatTextView tvEmptySearch2) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.emptySearch = emptySearch;
    this.emptyState = emptyState;
    this.etFilter = etFilter;
    this.lbResult = lbResult;
    this.rvCity = rvCity;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step assigns its id to id before searching, so when a break leaves the missingId block,
   * id still holds the view that was not found. For example, if bClose and emptySearch resolve but
   * emptyState does not, id equals R.id.emptyState and the exception names that resource. The
   * first null ends the search, and later views are not checked.
   */
  @NonNull
  public static CityListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all failures a single exit, and reaching the return inside it means
    // every lookup succeeded.
    missingId: {
      id = R.id.bClose;
      AppCompatImageView bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.emptySearch;
      ConstraintLayout emptySearch = ViewBindings.findChildViewById(rootView, id);
      if (emptySearch == null) {
        break missingId;
      }

      id = R.id.emptyState;
      ConstraintLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.etFilter;
      AppCompatEditText etFilter = ViewBindings.findChildViewById(rootView, id);
      if (etFilter == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivEmptySearch;
      AppCompatImageView ivEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySearch == null) {
        break missingId;
      }

      id = R.id.lbResult;
      AppCompatTextView lbResult = ViewBindings.findChildViewById(rootView, id);
      if (lbResult == null) {
        break missingId;
      }

      id = R.id.rvCity;
      RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty1;
      AppCompatTextView tvEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty1 == null) {
        break missingId;
      }

      id = R.id.tvEmpty2;
      AppCompatTextView tvEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty2 == null) {
        break missingId;
      }

      id = R.id.tvEmptySearch1;
      AppCompatTextView tvEmptySearch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearch1 == null) {
        break missingId;
      }

      id = R.id.tvEmptySearch2;
      AppCompatTextView tvEmptySearch2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearch2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here, after all lookups have passed.
      return new CityListBinding((ConstraintLayout) rootView, bClose, emptySearch, emptyState,
          etFilter, ivEmpty, ivEmptySearch, lbResult, rvCity, swipeRefresh, toolbar, tvEmpty1,
          tvEmpty2, tvEmptySearch1, tvEmptySearch2);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
