/*
 * Holds typed references to the action button, image and message views of the dialog_celebration
 * layout. The one-argument inflate forwards to the three-argument form with no parent. That form
 * inflates the layout and passes its root to bind. bind resolves btnAction, ivImage and tvMessage
 * in that order, throws a NullPointerException naming the first one it cannot find, and requires
 * the root to be a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

public final class CelebrationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView message;

  private CelebrationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.image = image;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CelebrationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This ID is read from a different package's R class than the other two. The lookup compares
      // only the integer value, so the layout must contain a view carrying exactly this ID.
      id = com.instabug.all.R.id.tvMessage;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root cast is the last step, so a missing child is reported before a wrong root type
      // could raise ClassCastException.
      return new CelebrationDialogBinding((FrameLayout) rootView, actionButton, image, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CelebrationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CelebrationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root; adding it
    // to parent happens only when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_celebration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
