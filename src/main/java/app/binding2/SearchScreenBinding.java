/*
 * Wraps an already inflated search screen whose root is a ConstraintLayout. bind resolves eight
 * children by id, in the order written, and keeps the search EditText, the empty-state Group, the
 * RecyclerView and the Toolbar as fields. The app bar, imageView4, textView36 and textView37 must
 * be present for bind to succeed, but the binding holds no reference to them. A missing child ends
 * bind with a NullPointerException carrying the id's resource name. There is no inflate method, so
 * callers pass in a view created elsewhere.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.tsumoro.catalog.R;

public final class SearchScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  /**
   * Group visibility propagates to all the views the group references, so one call shows or hides
   * them together.
   */
  @NonNull
  public final Group emptyStateGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is looked up with the payments library's id constant rather than the app's.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so only bind creates instances, and only after every argument was
   * found.
   */
  private SearchScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EditText searchInput, @NonNull Group emptyStateGroup,
      @NonNull ImageView imageView4, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.emptyStateGroup = emptyStateGroup;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the constant being searched. A break therefore leaves id
    // naming the first required view that is missing.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText searchInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.groupEmptyState;
      Group emptyStateGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      // The id is taken from the payments library's R class. The lookup succeeds only if the
      // layout's Toolbar carries that id value.
      id = com.stripe.android.payments.R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the passed view to be a ConstraintLayout. It runs only after all
      // eight children were found.
      return new SearchScreenBinding((ConstraintLayout) rootView, appBar, searchInput,
          emptyStateGroup, imageView4, recyclerView, textView36, textView37, toolbar);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
