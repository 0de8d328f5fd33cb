/*
 * Wraps a select-style form field: an inner ConstraintLayout, an icon, an info label, content text
 * and title text inside a ConstraintLayout root. inflate builds the layout and delegates to bind,
 * which checks five IDs in order and throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * A child found by the ID clSelect, distinct from the outer root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout selectLayout;

  @NonNull
  public final AppCompatTextView infoLabel;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private SelectFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectLayout, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView infoLabel, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.selectLayout = selectLayout;
    this.iconImage = iconImage;
    this.infoLabel = infoLabel;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  /**
   * Unlike the other bindings here, the declared return type is plain View. Callers needing
   * ConstraintLayout methods on the root must cast, or use selectLayout for the inner layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the form's root, not parent. parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.view_form_select, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clSelect;
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.lbInfo;
      AppCompatTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The search is scoped to this root's children, so a view with the same ID elsewhere in the
      // window does not satisfy it.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SelectFormBinding((ConstraintLayout) rootView, clSelect, iconImage, infoLabel,
          contentText, titleText);
    }
    // For example, if ivIcon and tvTitle are both missing, the break happens at ivIcon (second
    // check) and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
