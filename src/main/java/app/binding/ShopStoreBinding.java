/*
 * Binds the shop store screen, a ConstraintLayout with an app bar and toolbar, a search field, a
 * swipe-to-refresh list and an empty-state group. inflate builds the tree and calls bind. bind
 * requires ten children in a fixed order and passes all ten to the constructor, which keeps six of
 * them. The first missing child ends the lookup and produces an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShopStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds appBarLayout3.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds etSearch, the TextInputEditText itself and not the tilSearch layout around it.
   */
  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final Group emptyStateGroup;

  /**
   * Holds rvStoreList; swipeRefresh holds the child with the same id, and emptyStateGroup holds
   * groupEmptyState.
   */
  @NonNull
  public final RecyclerView storeList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Receives all ten children but stores only six. imageView4, textView36, textView37 and
   * textInputLayout are not stored, and groupEmpty becomes emptyStateGroup.
   */
  private ShopStoreBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextInputEditText searchInput, @NonNull Group groupEmpty,
      @NonNull ImageView imageView4, @NonNull RecyclerView storeList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textView36,
      @NonNull TextView textView37, @NonNull TextInputLayout textInputLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.searchInput = searchInput;
    this.emptyStateGroup = groupEmpty;
    this.storeList = storeList;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the fragment layout's own root, so bind gets the ConstraintLayout
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_shop_store, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopStoreBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by name.
    int id;
    // Each null lookup breaks out of this labeled block, leaving id on the missing child for the
    // message below.
    missingId: {
      id = R.id.appBarLayout3;
      AppBarLayout appBarLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout3 == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.groupEmptyState;
      Group groupEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyState == null) {
        break missingId;
      }

      // imageView4, textView36 and textView37 must exist for bind to succeed, although the binding
      // exposes none of them.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.rvStoreList;
      RecyclerView rvStoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      // tilSearch is required and passed to the constructor, but only the inner etSearch is kept
      // as a field.
      id = R.id.tilSearch;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      // The cast on assignment requires the androidx.appcompat Toolbar; an android.widget.Toolbar
      // with this id would throw ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The argument order must match the constructor,
      // because textView36 and textView37 share a type and sit next to each other.
      return new ShopStoreBinding((ConstraintLayout) rootView, appBarLayout3, etSearch,
          groupEmptyState, imageView4, rvStoreList, swipeRefresh, textView36, textView37, tilSearch,
          toolbar);
    }
    // Example: if swipeRefresh is missing, the message names swipeRefresh and the last four
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
