/*
 * Binds the fragment_country layout: a ConstraintLayout root with a close button, a search field
 * inside a TextInputLayout, a toolbar, a title, and a RecyclerView inside a SwipeRefreshLayout.
 * inflate produces the root and calls bind, which resolves the children by id and throws a
 * NullPointerException naming the first one that is missing. The root itself is also treated as
 * the view called main, so one object fills two constructor slots.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

public final class CountryFragmentBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageButton bClose;

  public final TextInputEditText etSearch;

  public final RecyclerView rvCountry;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvTitle;

  /**
   * rootView and main always arrive as the same object, because bind passes the cast root for
   * both.
   */
  private CountryFragmentBinding(ConstraintLayout rootView, ImageButton bClose,
      TextInputEditText etSearch, ConstraintLayout main, RecyclerView rvCountry,
      SwipeRefreshLayout swipeRefresh, TextInputLayout tilSearch, Toolbar toolbar,
      TextView tvTitle) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.etSearch = etSearch;
    this.rvCountry = rvCountry;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CountryFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bClose;
      ImageButton bClose = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root is cast here, between the etSearch and rvCountry lookups. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only after bClose and etSearch
      // have been found, and before the remaining ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvCountry;
      RecyclerView rvCountry = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // tilSearch and toolbar are required for binding to succeed, even though the binding exposes
      // neither as a field.
      id = R.id.tilSearch;
      TextInputLayout tilSearch = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // main is passed both as the root and as the main argument.
      return new CountryFragmentBinding(main, bClose, etSearch, main,
          rvCountry, swipeRefresh, tilSearch, toolbar, tvTitle);
    }
    // id holds whichever of the seven lookups failed last, which is the first failure, because
    // each miss leaves the block immediately.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CountryFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent only after inflation, and before bind
    // runs.
    View root = inflater.inflate(R.layout.fragment_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
