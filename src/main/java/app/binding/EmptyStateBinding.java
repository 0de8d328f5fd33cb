/*
 * Binds a view that the caller has already inflated; there is no inflate method here, only bind.
 * The view is a ConstraintLayout holding a RecyclerView and two Groups with their icons and texts.
 * bind requires all nine children to be present, but the binding keeps only the root, the list and
 * the two groups. A missing child stops the lookup and raises an exception naming that child.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the child with id recyclerView. emptyStateGroup holds groupEmptyState, and
   * startSearchGroup holds groupStartSearch.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group emptyStateGroup;

  @NonNull
  public final Group startSearchGroup;

  /**
   * The constructor receives all nine children found by bind but stores only three of them. The
   * icons and texts are not reachable through this binding, so code that needs them must find them
   * in getRoot itself.
   */
  private EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull Group emptyStateGroup,
      @NonNull Group startSearchGroup, @NonNull AppCompatImageView emptyStateIcon,
      @NonNull TextView emptyStateSubtitle, @NonNull AppCompatImageView startSearchIcon,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvStartSearchSubtitle, @NonNull TextView tvStartSearchTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyStateGroup = emptyStateGroup;
    this.startSearchGroup = startSearchGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by name.
    int id;
    // Breaking out of this labeled block skips construction, with id left holding the id that just
    // failed.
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

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Each lookup's result is cast to the declared local type on assignment. The view with this
      // id must therefore be a TextView or a subclass, despite its iv prefix; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      id = R.id.ivEmptySubtitle;
      TextView ivEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.ivStartSearch;
      AppCompatImageView ivStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivStartSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvStartSearchSubtitle;
      TextView tvStartSearchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSearchSubtitle == null) {
        break missingId;
      }

      id = R.id.tvStartSearchTitle;
      TextView tvStartSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSearchTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Argument positions must
      // match the constructor, because several same-typed TextView and AppCompatImageView
      // parameters sit side by side.
      return new EmptyStateBinding((ConstraintLayout) rootView, groupEmptyState, groupStartSearch,
          ivEmpty, ivEmptySubtitle, ivStartSearch, recyclerView, tvEmptyTitle,
          tvStartSearchSubtitle, tvStartSearchTitle);
    }
    // Example: with tvEmptyTitle absent, the seven earlier lookups succeed, id holds
    // R.id.tvEmptyTitle, and the two later lookups are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
