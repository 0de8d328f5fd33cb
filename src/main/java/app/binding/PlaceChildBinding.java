/*
 * Binds a list_here_place_child row: a CheckBox and a TextView inside a LinearLayout root. inflate
 * builds the row unattached, optionally adds it to parent, and calls bind. bind requires both
 * children, checks cb first and then the text ID, and throws a NullPointerException naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

/**
 * This class implements {@link ViewBinding} for the list_here_place_child.xml resource file.
 */
@SuppressWarnings("ALL")
public final class PlaceChildBinding implements ViewBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView label;

  @NonNull
  private final LinearLayout rootView;

  private PlaceChildBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The label's ID is taken from another package's R class. The lookup matches only the
      // integer, so the row's XML must give the TextView that same ID.
      id = com.instabug.all.R.id.text;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so missing children are reported ahead of a
      // wrong root type.
      return new PlaceChildBinding((LinearLayout) rootView, checkBox, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the row's layout params and returns the row
    // root that bind expects.
    View root = inflater.inflate(R.layout.list_here_place_child, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
