package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import viewbinding.LayoutBinding;
import viewbinding.ViewLookup;

/**
 * Binding for the direction layout; only the icon is exposed.
 */
public final class DirectionBinding implements LayoutBinding {
  public final ImageView directionIcon;

  /**
   * The root and the line view are required by bind but are not stored.
   */
  private DirectionBinding(ConstraintLayout rootLayout, ImageView directionIcon, View lineView) {
    this.directionIcon = directionIcon;
  }


  public static DirectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivDirection;
      ImageView directionIcon = ViewLookup.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      // The line view must exist or bind throws, even though nothing reads it after this.
      id = R.id.line;
      View line = ViewLookup.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout.
      return new DirectionBinding((ConstraintLayout) rootView, directionIcon, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
