/*
 * View binding for fragment_franchisee_search, holding the root ConstraintLayout and its three
 * required child views. Both inflate overloads end in bind, which looks up each child by id. If a
 * child is missing, bind throws and names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_franchisee_search.xml: callers: franchisee/search/FranchiseeSearchFragment.kt; caller layouts: fragment_franchisee_search.
 */
public final class FragmentFranchiseeSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lytEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentFranchiseeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lytEmpty,
      @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.lytEmpty = lytEmpty;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFranchiseeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFranchiseeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the layout root itself is returned. It is added
    // to the parent afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_franchisee_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFranchiseeSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labeled block. id still holds that view's id, which the
    // error message then uses.
    missingId: {
      id = R.id.lytEmpty;
      ConstraintLayout lytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lytEmpty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout.
      return new FragmentFranchiseeSearchBinding((ConstraintLayout) rootView, lytEmpty, recycler, swipeRefresh);
    }
    // getResourceName gives the name in package:id/name form, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
