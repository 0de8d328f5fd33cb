/*
 * Binds a single option row, a LinearLayout holding one name text view. inflate builds it from
 * list_item_option_select and hands the root to bind. bind requires the tvName child and throws a
 * NullPointerException naming that ID if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.eldarel.tsumoro.R;

public final class ListItemOptionSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView nameText;

  private ListItemOptionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_option_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOptionSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvName;
      AppCompatTextView nameText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after tvName is found, so a wrong root type surfaces
      // as ClassCastException at this point.
      return new ListItemOptionSelectBinding((LinearLayout) rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
