/*
 * Binds the dialog_show_pin layout, whose root is a ConstraintLayout, and exposes two text views
 * used as buttons, editPinButton and changePinButton. inflate creates the view tree and passes it
 * to bind. bind requires five children in a fixed order and returns a binding holding the root and
 * the two buttons; otherwise it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShowPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editPinButton;

  @NonNull
  public final TextView changePinButton;

  /**
   * bind succeeds only if the description text, the show-pin image and the card view are present,
   * yet only the two button views are stored.
   */
  private DialogShowPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityChangePinDescription, @NonNull TextView editPinButton,
      @NonNull AppCompatImageView activityChangePinShowPinImage,
      @NonNull TextView changePinButton, @NonNull MaterialCardView materialCardView3) {
    this.rootView = rootView;
    this.editPinButton = editPinButton;
    this.changePinButton = changePinButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_change_pin_description;
      TextView activityChangePinDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityChangePinDescription == null) {
        break missingId;
      }

      id = R.id.activity_change_pin_edit_pin_button;
      // editPinButton comes from the id activity_change_pin_edit_pin_button, while changePinButton
      // below comes from btnChangePin. Field names and layout ids differ, so search by id when
      // tracing a view back to the layout.
      TextView editPinButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editPinButton == null) {
        break missingId;
      }

      id = R.id.activity_change_pin_show_pin_image;
      AppCompatImageView activityChangePinShowPinImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (activityChangePinShowPinImage == null) {
        break missingId;
      }

      id = R.id.btnChangePin;
      TextView changePinButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changePinButton == null) {
        break missingId;
      }

      id = R.id.materialCardView3;
      MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (materialCardView3 == null) {
        break missingId;
      }

      return new DialogShowPinBinding((ConstraintLayout) rootView, activityChangePinDescription,
          editPinButton, activityChangePinShowPinImage, changePinButton, materialCardView3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, and the failure surfaces as a NullPointerException, not as a
    // resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
