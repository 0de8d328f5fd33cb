/*
 * Binds a FrameLayout-rooted list layout to its RecyclerView, SwipeRefreshLayout and empty-state
 * text. bind resolves the three children in turn and throws on the first absent one. The field
 * names are chosen independently of the layout ids.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.vf.R;

public final class FranchiseeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView emptyStateText;

  /**
   * The parameter order matches the order of the lookups in bind.
   */
  private FranchiseeListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView itemList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView emptyStateText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.swipeRefresh = swipeRefresh;
    this.emptyStateText = emptyStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FranchiseeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Field names differ from ids: itemList comes from rvItemFranchisee, swipeRefresh from
      // swipeRefreshLayout, and emptyStateText from tvEmptyState. A renamed layout id must be
      // changed in this lookup, not in the field name.
      id = R.id.rvItemFranchisee;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here after all
      // three lookups succeed.
      return new FranchiseeListBinding((FrameLayout) rootView, itemList, swipeRefresh,
          emptyStateText);
    }
    // id holds whichever of the three ids was last assigned before the break. It becomes the full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
