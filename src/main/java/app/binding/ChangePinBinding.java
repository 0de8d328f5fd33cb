/*
 * Binds the change-PIN dialog layout to typed view references. inflate creates the layout and
 * hands its root to bind, which looks up each required child by ID and throws as soon as one is
 * absent. The instance keeps only the root, the PIN input and the cancel text, while the other
 * looked-up views act only as checks that the layout contains them. The fields are final, so the
 * view references cannot change after construction.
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

import com.dpizarro.pinview.library.PinView;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChangePinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final PinView pinInput;

  private ChangePinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull TextView errorDesc, @NonNull PinView pinInput,
      @NonNull MaterialCardView inputContainer, @NonNull AppCompatImageView showPinImage,
      @NonNull TextView btnCancel, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.pinInput = pinInput;
    this.btnCancel = btnCancel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false returns the layout's own root rather than the parent,
    // so bind receives the dialog root. The parent is still passed so the inflater can generate
    // layout params for it.
    View root = inflater.inflate(R.layout.dialog_change_pin, parent, false);
    // Attaching is done by hand afterwards, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePinBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the success path. Any missing view breaks out to the throw below,
    // with id still set to the ID that failed.
    missingId: {
      id = R.id.activity_change_pin_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.activity_change_pin_error_desc;
      TextView errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.activity_change_pin_input;
      PinView pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.activity_change_pin_input_container;
      MaterialCardView inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.activity_change_pin_show_pin_image;
      AppCompatImageView showPinImage = ViewBindings.findChildViewById(rootView, id);
      if (showPinImage == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ChangePinBinding((ConstraintLayout) rootView, description, errorDesc, pinInput,
          inputContainer, showPinImage, btnCancel, rootLayout);
    }
    // Turns the failing integer ID into its resource name for the message. For example, a layout
    // without the cancel text reports the btnCancel entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
