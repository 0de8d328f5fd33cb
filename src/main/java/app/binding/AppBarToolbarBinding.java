package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.tsumoro.R;
import u4.a_2;
import u4.b_2;

/**
 * Binding for a layout whose root is itself the AppBarLayout; the constructor keeps none of the
 * views it is given.
 */
public final class AppBarToolbarBinding implements a_2 {
  private AppBarToolbarBinding(AppBarLayout rootView, AppBarLayout appBar,
      AppCompatTextView titleToolbar, Toolbar toolbar) {
  }

  /**
   * Each required child is looked up in order, and the first one absent ends the search, so the
   * error names only that first missing ID.
   */
  public static AppBarToolbarBinding bind(View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than the missing-view error.
    AppBarLayout appBar = (AppBarLayout) rootView;
    int id;
    missingId: {
      id = R.ViewIds.titleToolbar;
      AppCompatTextView titleToolbar = (AppCompatTextView) b_2.a(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarToolbarBinding((AppBarLayout) rootView, appBar, titleToolbar, toolbar);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
