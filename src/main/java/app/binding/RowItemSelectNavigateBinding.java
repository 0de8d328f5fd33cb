/*
 * Binds the row_item_select_navigate layout, a LinearLayout root with a selected icon and a label
 * text, and exposes only the label. inflate builds the row and passes it to bind. bind requires
 * both children, icon first, and throws naming whichever is absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.eldarel.tsumoro.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowItemSelectNavigateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * bind succeeds only if selectedIcon exists, but the binding keeps no reference to it, so it can
   * only be reached through getRoot.
   */
  private RowItemSelectNavigateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView selectedIcon, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSelectNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned root as the row
    // itself. Inflating with attach true would return the parent instead, and bind would then see
    // the wrong root.
    View root = inflater.inflate(R.layout.row_item_select_navigate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSelectNavigateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selected_icon;
      AppCompatImageView selectedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new RowItemSelectNavigateBinding((LinearLayout) rootView, selectedIcon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
