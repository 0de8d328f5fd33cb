/*
 * Inflates the row_item_input_select layout, or wraps an existing one, and exposes its
 * FormSelectView through vSelect. inflate always passes its result to bind. A layout without
 * vSelect therefore fails with a NullPointerException naming that id instead of producing a
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.FormSelectView;

public final class InputSelectItemBinding implements ViewBinding {

  @NonNull private final LinearLayout root;

  @NonNull public final FormSelectView vSelect;

  private InputSelectItemBinding(
      @NonNull LinearLayout root,
      @NonNull FormSelectView vSelect) {
    this.root = root;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so the root receives layout params
    // suited to parent. It is added afterwards only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_item_input_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vSelect;
      FormSelectView vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown after
      // vSelect is found.
      return new InputSelectItemBinding((LinearLayout) rootView, vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
