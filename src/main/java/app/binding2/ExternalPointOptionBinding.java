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

import u4.a_2;
import u4.b_2;

/**
 * Holds the views of one external-point option row, looked up once by bind so callers reach them
 * as fields rather than by id.
 */
public final class ExternalPointOptionBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public static ExternalPointOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block; only a full set of views reaches the
    // constructor, so a binding never holds a null view.
    missingId: {
      id = R.ViewIds.iv1;
      AppCompatImageView image = (AppCompatImageView) b_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.ViewIds.ivExternalImage;
      ShapeableImageView externalImage = (ShapeableImageView) b_2.a(rootView, id);
      if (externalImage == null) {
        break missingId;
      }

      id = R.ViewIds.llExOverlay;
      LinearLayout overlayLayout = (LinearLayout) b_2.a(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.ViewIds.radioButton;
      RadioButton radioButton = (RadioButton) b_2.a(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.ViewIds.tvExternalError;
      TextView errorText = (TextView) b_2.a(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.ViewIds.tvExternalName;
      TextView nameText = (TextView) b_2.a(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so bind must be given the root of a
      // layout whose top element is a ConstraintLayout.
      return new ExternalPointOptionBinding((ConstraintLayout) rootView, image, externalImage,
          overlayLayout, radioButton, errorText, nameText);
    }
    // id still holds the last id assigned, which is the one whose lookup failed, so the message
    // names the view that is actually missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
