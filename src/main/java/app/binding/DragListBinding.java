/*
 * Binds a ConstraintLayout containing a ListView and a drag view, and exposes only the list.
 */
package app.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DragListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView list;

  /**
   * separator must be found by bind but is dropped here, so the view found under viewDrag has no
   * field.
   */
  private DragListBinding(@NonNull ConstraintLayout rootView, @NonNull ListView list,
      @NonNull View separator) {
    this.rootView = rootView;
    this.list = list;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragListBinding bind(@NonNull View rootView) {
    int id;
    // listView is checked first, so when both ids are missing the exception names listView and
    // viewDrag is never searched.
    missingId: {
      id = R.id.listView;
      ListView list = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.viewDrag;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DragListBinding((ConstraintLayout) rootView, list, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
