/*
 * Wraps an inflated option row whose root is a ConstraintLayout and gives typed access to six of
 * its child views. The static bind method is the only way to build an instance. It looks each
 * child up by resource id in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. Otherwise it passes the root and all six children to the private
 * constructor. getRoot returns the same root that was given to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExternalPointOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the child with id iv1. The other image field, externalImage, holds ivExternalImage.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ShapeableImageView externalImage;

  @NonNull
  public final LinearLayout overlayLayout;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView nameText;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ExternalPointOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull ShapeableImageView externalImage,
      @NonNull LinearLayout overlayLayout, @NonNull RadioButton radioButton,
      @NonNull TextView errorText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.image = image;
    this.externalImage = externalImage;
    this.overlayLayout = overlayLayout;
    this.radioButton = radioButton;
    this.errorText = errorText;
    this.nameText = nameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The search covers the root's descendants, not the root itself. A found view of the wrong
   * class, or a root that is not a ConstraintLayout, fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static ExternalPointOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return. Control reaches the throw only when a lookup
    // came back null, and id then still holds that lookup's id.
    missingId: {
      id = R.id.iv1;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivExternalImage;
      ShapeableImageView externalImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (externalImage == null) {
        break missingId;
      }

      id = R.id.llExOverlay;
      LinearLayout overlayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvExternalError;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvExternalName;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type.
      return new ExternalPointOptionBinding((ConstraintLayout) rootView, image, externalImage,
          overlayLayout, radioButton, errorText, nameText);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing radio button
    // is reported under a name ending in id/radioButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
