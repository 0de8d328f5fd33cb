/*
 * Gives typed access to the developer dialog's views: two buttons and two text fields. inflate
 * builds R.layout.dialog_developer, adds it to a parent if asked, and passes the new root to bind.
 * bind looks up six child ids in a fixed order. It either builds the holder or throws, naming the
 * first id it could not find. The root is cast to LinearLayout, so a layout whose root is another
 * type fails with ClassCastException after all six lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeveloperDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton defaultButton;

  @NonNull
  public final MaterialButton devModeButton;

  @NonNull
  public final TextInputEditText etBasic;

  @NonNull
  public final TextInputEditText etUrl;

  /**
   * Parameter order must match the argument order at the single call in bind. Both buttons share a
   * type, and so do the two edit texts, so swapping a pair would still compile but bind the wrong
   * views.
   */
  private DeveloperDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton defaultButton, @NonNull MaterialButton devModeButton,
      @NonNull TextInputEditText etBasic, @NonNull TextInputEditText etUrl,
      @NonNull TextInputLayout tilBasic, @NonNull TextInputLayout tilUrl) {
    this.rootView = rootView;
    this.defaultButton = defaultButton;
    this.devModeButton = devModeButton;
    this.etBasic = etBasic;
    this.etUrl = etUrl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the new root rather than the
    // parent, so bind receives the dialog layout itself. The parent still supplies layout params,
    // and the add happens explicitly below.
    View root = inflater.inflate(R.layout.dialog_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break leaves it equal to the failing id. For
    // example, if bDefault and bDevMode are found but etBasic is not, id is R.id.etBasic at the
    // throw and the ids after it are never searched.
    missingId: {
      id = R.id.bDefault;
      MaterialButton defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      id = R.id.bDevMode;
      MaterialButton devModeButton = ViewBindings.findChildViewById(rootView, id);
      if (devModeButton == null) {
        break missingId;
      }

      id = R.id.etBasic;
      TextInputEditText etBasic = ViewBindings.findChildViewById(rootView, id);
      if (etBasic == null) {
        break missingId;
      }

      id = R.id.etUrl;
      TextInputEditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.tilBasic;
      TextInputLayout tilBasic = ViewBindings.findChildViewById(rootView, id);
      if (tilBasic == null) {
        break missingId;
      }

      id = R.id.tilUrl;
      TextInputLayout tilUrl = ViewBindings.findChildViewById(rootView, id);
      if (tilUrl == null) {
        break missingId;
      }

      return new DeveloperDialogBinding((LinearLayout) rootView, defaultButton, devModeButton,
          etBasic, etUrl, tilBasic, tilUrl);
    }
    // getResourceName turns the integer id into its readable resource name, so the exception
    // message shows the entry name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
