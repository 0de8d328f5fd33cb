/*
 * Binds the bottom_sheet_base layout: a RelativeLayout root with a lineGrey view, a FrameLayout
 * under lytContent, a TextView under tvTitle and a viewDrag view. inflate creates the tree and
 * passes it to bind. bind checks the four children in a fixed order and builds the binding only
 * when all of them are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetBaseBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View lineGrey;

  public final FrameLayout lytContent;

  public final TextView title;

  public final View viewDrag;

  private BottomSheetBaseBinding(RelativeLayout rootView, View lineGrey, FrameLayout lytContent,
      TextView title, View viewDrag) {
    this.rootView = rootView;
    this.lineGrey = lineGrey;
    this.lytContent = lytContent;
    this.title = title;
    this.viewDrag = viewDrag;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BottomSheetBaseBinding bind(View rootView) {
    // id is reassigned before each lookup, so when the nested checks fall through it names the
    // first child that was absent.
    int id = R.id.lineGrey;
    View lineGrey = ViewBindings.findChildViewById(rootView, R.id.lineGrey);
    if (lineGrey != null) {
      id = R.id.lytContent;
      FrameLayout lytContent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.lytContent);
      if (lytContent != null) {
        id = R.id.tvTitle;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (title != null) {
          id = R.id.viewDrag;
          View viewDrag = ViewBindings.findChildViewById(rootView, R.id.viewDrag);
          if (viewDrag != null) {
            return new BottomSheetBaseBinding((RelativeLayout) rootView, lineGrey, lytContent, title, viewDrag);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  public static BottomSheetBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout parameters.
    // Attaching is done by addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
