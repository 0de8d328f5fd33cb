/*
 * Binds a LinearLayout that contains one update button. bind() requires that button and exposes
 * it, and throws with the resource name of its ID if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

public final class UpdateButtonBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton btnUpdate;

  private UpdateButtonBinding(LinearLayout rootView, MaterialButton btnUpdate) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UpdateButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnUpdate;
      // This is the only lookup, so the error path can only ever report btnUpdate.
      MaterialButton btnUpdate = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once the button has been found.
      return new UpdateButtonBinding((LinearLayout) rootView, btnUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
