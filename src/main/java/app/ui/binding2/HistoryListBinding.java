/*
 * Wraps the history-list layout. bind looks up six child views by id, casts each to its widget
 * class and passes them to the private constructor, which stores every one as a public field. The
 * first absent id ends the lookups and is reported in a NullPointerException, so a returned
 * binding never holds a null field. Field names differ from ids: emptySubcaption comes from
 * ivEmptySubcaption and historyList from rvHistoriesAmbassador.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.mgl.R;

public final class HistoryListBinding implements androidx.viewbinding.ViewBinding {
  /**
   * getRoot returns this view. It is set from the view passed to bind, cast to ConstraintLayout
   * after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emptyStateImage;

  @NonNull
  public final AppCompatTextView emptySubcaption;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView emptyCaption;

  private HistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyStateImage, @NonNull AppCompatTextView emptySubcaption,
      @NonNull LinearLayout emptyStateLayout, @NonNull RecyclerView historyList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView emptyCaption) {
    this.rootView = rootView;
    this.emptyStateImage = emptyStateImage;
    this.emptySubcaption = emptySubcaption;
    this.emptyStateLayout = emptyStateLayout;
    this.historyList = historyList;
    this.swipeRefresh = swipeRefresh;
    this.emptyCaption = emptyCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's ConstraintLayout root. findChildViewById searches below the
   * root, and the root cast happens only after all six lookups succeed.
   */
  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.ivEmptyState;
      AppCompatImageView emptyStateImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.ivEmptySubcaption;
      AppCompatTextView emptySubcaption = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptySubcaption == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout emptyStateLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.rvHistoriesAmbassador;
      RecyclerView historyList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      // The same swipeRefreshLayout id appears in other bindings here. The lookup is scoped to
      // this rootView, so a view with that id in another tree does not satisfy it.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyCaption;
      AppCompatTextView emptyCaption = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyCaption == null) {
        break missingId;
      }

      return new HistoryListBinding((ConstraintLayout) rootView, emptyStateImage, emptySubcaption,
          emptyStateLayout, historyList, swipeRefresh, emptyCaption);
    }
    // Only a break reaches this line, with id holding the failed lookup. For example, an absent
    // R.id.llEmptyState yields a message ending in "id/llEmptyState".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
