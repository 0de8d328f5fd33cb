/*
 * Wraps an AppBarLayout root that must hold a titleToolbar text view and a toolbar child. bind
 * checks that both exist, then returns an object that exposes only the root. Callers pass an
 * already inflated view to bind, as RecyclerListBinding does for its included app bar.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.tsumoro.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppBarToolbarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  private AppBarToolbarBinding(AppBarLayout rootView, AppBarLayout appBar,
      AppCompatTextView titleToolbar, Toolbar toolbar) {
    this.rootView = rootView;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static AppBarToolbarBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not an AppBarLayout fails with
    // ClassCastException rather than with the missing-view message.
    AppBarLayout appBar = (AppBarLayout) rootView;
    int id;
    missingId: {
      id = R.id.titleToolbar;
      AppCompatTextView titleToolbar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarToolbarBinding((AppBarLayout) rootView, appBar, titleToolbar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
