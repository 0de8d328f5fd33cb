/*
 * Binds a layout with a ConstraintLayout root: a close icon, a title text, a content text, and two
 * plain views found by the vCapsule and vLine1 ids. inflate inflates the layout and passes its
 * root to bind. bind looks up the five ids in order and throws with the resource name of the first
 * one absent. Only the close icon and the two texts get public fields, but the two plain views
 * must still exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class WebContentSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the ivClose id.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Bound from the tvContent id.
   */
  @NonNull
  public final TextView contentText;

  /**
   * Bound from the tvTitle id. The lookup searches only under this root, so other layouts that
   * reuse the id do not matter.
   */
  @NonNull
  public final TextView titleText;

  private WebContentSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull TextView contentText,
      @NonNull TextView titleText, @NonNull View capsuleView, @NonNull View lineView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContentSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and then adds the view manually, so bind receives the sheet root.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContentSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vCapsule;
      // Typed as a plain View, so any view class satisfies this lookup as long as the id is
      // present.
      View vCapsule = ViewBindings.findChildViewById(rootView, id);
      if (vCapsule == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // The cast runs after all five lookups succeed, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException, not the missing-id exception.
      return new WebContentSheetBinding((ConstraintLayout) rootView, closeIcon, contentText,
          titleText, vCapsule, vLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
