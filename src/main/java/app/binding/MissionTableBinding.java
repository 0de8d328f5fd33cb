/*
 * Binds a LinearLayout root that holds a TableLayout and a title TextView found by the tvTitle id.
 * inflate inflates the layout, adds it to parent if asked, and hands the root to bind. bind
 * requires both children and throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class MissionTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout tableLayout;

  /**
   * Bound from the tvTitle id. Lookups are scoped to this root, so other layouts that use the same
   * id do not interfere.
   */
  @NonNull
  public final TextView title;

  private MissionTableBinding(@NonNull LinearLayout rootView, @NonNull TableLayout tableLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.tableLayout = tableLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Adds the root to parent itself after inflating, so the binding wraps the root. Passing
   * attachToParent true with a null parent throws from addView.
   */
  @NonNull
  public static MissionTableBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mission_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // Looked up only after tableLayout is found, so when both are missing the error names
      // tableLayout.
      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new MissionTableBinding((LinearLayout) rootView, tableLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
