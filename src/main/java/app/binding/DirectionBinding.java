/*
 * Binds a small layout rooted in a ConstraintLayout that holds a direction icon and a line view,
 * both of which must exist for bind() to succeed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DirectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView directionIcon;

  private DirectionBinding(ConstraintLayout rootLayout, ImageView directionIcon, View lineView) {
    this.rootView = rootLayout;
    this.directionIcon = directionIcon;
  }


  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DirectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivDirection;
      ImageView directionIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // The line is looked up as a plain View, so a view of any type with this id satisfies the
      // check.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new DirectionBinding((ConstraintLayout) rootView, directionIcon, line);
    }
    // Reached only via break; id names the failed lookup, and ivDirection is reported before line
    // when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
