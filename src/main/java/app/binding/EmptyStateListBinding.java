/*
 * Binds a ConstraintLayout-rooted layout holding a transaction list, a progress bar, and an
 * empty-state image inside a LinearLayout. bind looks up the four ids in a fixed order and keeps
 * all four views as public fields. The first id not found ends the lookup and is reported by
 * resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyState;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTransaction;

  /**
   * Private, so instances come only from bind after all four views have been found.
   */
  private EmptyStateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmptyState, @NonNull LinearLayout llEmptyState,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTransaction) {
    this.rootView = rootView;
    this.ivEmptyState = ivEmptyState;
    this.llEmptyState = llEmptyState;
    this.progressBar = progressBar;
    this.rvTransaction = rvTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivEmptyState;
      AppCompatImageView ivEmptyState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      // The progress bar id comes from another package's R class rather than the app's own R, so
      // the child in the layout must carry that id for this lookup to succeed.
      id = com.instabug.all.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvTransaction;
      RecyclerView rvTransaction = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise it throws
      // ClassCastException, even though every child was found.
      return new EmptyStateListBinding((ConstraintLayout) rootView, ivEmptyState, llEmptyState,
          progressBar, rvTransaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
