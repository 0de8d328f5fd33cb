/*
 * Binds the image_button_loading layout: a ConstraintLayout root holding an icon image and a
 * ProgressBar. inflate inflates the layout and calls bind, which requires both children and throws
 * a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

public final class LoadingImageButtonBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;


  public final AppCompatImageView ivIcon;

  public final ProgressBar pbLoading;

  private LoadingImageButtonBinding(ConstraintLayout rootView, AppCompatImageView ivIcon,
      ProgressBar pbLoading) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.pbLoading = pbLoading;
  }

  /**
   * Satisfies ViewBinding with a ConstraintLayout return type, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * ivIcon is looked up before pbLoading, so when both are absent the message names ivIcon.
   */
  public static LoadingImageButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of the wrong type fails with
      // ClassCastException only when both children exist.
      return new LoadingImageButtonBinding((ConstraintLayout) rootView, ivIcon, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LoadingImageButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.image_button_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
