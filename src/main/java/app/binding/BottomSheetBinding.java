/*
 * Binds a bottom-sheet layout with a ConstraintLayout root and exposes its GridView. inflate
 * builds the layout and passes the new root to bind. bind requires the grid, a title text and a
 * drag view to be present, and throws naming the first one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gridView;

  private BottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull GridView gridView,
      @NonNull TextView tvTitle, @NonNull View viewDrag) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View view) {
    // Updated before each lookup so that, after a break, it names the child whose search returned
    // null.
    int id;
    missingId: {
      id = R.id.gridView;
      GridView gridView = (GridView) ViewBindings.findChildViewById(view, R.id.gridView);
      if (gridView != null) {
        id = R.id.tvTitle;
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (tvTitle != null) {
          id = R.id.viewDrag;
          // viewDrag is fetched as a plain View with no cast, so any view type under that id
          // passes the check.
          View viewDrag = ViewBindings.findChildViewById(view, R.id.viewDrag);
          if (viewDrag != null) {
            // The title and drag view must exist for bind to succeed, even though the resulting
            // holder exposes only the grid.
            return new BottomSheetBinding((ConstraintLayout) view, gridView, tvTitle, viewDrag);
          }
          break missingId;
        }
        break missingId;
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller wants the view attached. LayoutInflater.inflate returns
    // the parent when asked to attach, and bind needs the layout's own root. The parent is still
    // supplied so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.bottom_sheet_more_button, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
