/*
 * Wraps the franchisee-list layout. bind looks up seven child views by id, casts each to its
 * widget class and builds the binding, which keeps four of them as public fields. A missing id
 * stops the lookups and throws a NullPointerException naming that id, so a returned binding has no
 * null fields. bind is the only factory, so the view tree must already exist when it is called.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.mgl.R;

public final class FranchiseeListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout notFoundLayout;

  @NonNull
  public final RecyclerView franchiseeList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView emptyStateText;

  /**
   * emptyStateImage, emptyStateDescription and emptyStateTitle are accepted but not stored, yet
   * bind still requires each of them to exist.
   */
  private FranchiseeListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView emptyStateImage, @NonNull ConstraintLayout notFoundLayout,
      @NonNull RecyclerView franchiseeList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView emptyStateText, @NonNull TextView emptyStateDescription,
      @NonNull TextView emptyStateTitle) {
    this.rootView = rootView;
    this.notFoundLayout = notFoundLayout;
    this.franchiseeList = franchiseeList;
    this.swipeRefresh = swipeRefresh;
    this.emptyStateText = emptyStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a FrameLayout, or the final cast throws ClassCastException. That cast runs
   * only after all seven lookups succeed.
   */
  @NonNull
  public static FranchiseeListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      // Lookup order decides which id the error reports. If both ivEmptyState and tvEmptyState are
      // absent, the message names ivEmptyState.
      id = R.id.ivEmptyState;
      AppCompatImageView emptyStateImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.lytNotFound;
      ConstraintLayout notFoundLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notFoundLayout == null) {
        break missingId;
      }

      id = R.id.rvItemFranchisee;
      RecyclerView franchiseeList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (franchiseeList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView emptyStateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.tvEmptyStateDescription;
      TextView emptyStateDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyStateDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyStateTitle;
      TextView emptyStateTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      return new FranchiseeListBinding((FrameLayout) rootView, emptyStateImage, notFoundLayout,
          franchiseeList, swipeRefresh, emptyStateText, emptyStateDescription, emptyStateTitle);
    }
    // Only a break reaches this line, with id holding the failed lookup. getResourceName returns
    // the qualified name, so an absent list gives a message ending in "id/rvItemFranchisee".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
