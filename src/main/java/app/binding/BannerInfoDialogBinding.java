/*
 * Gives typed access to the views of the dialog_banner_info layout, whose root is a FrameLayout
 * holding a MaterialButton, an image view and a text view. Callers either go through inflate,
 * which inflates the layout and then calls bind, or pass an already inflated root straight to
 * bind. Both routes return a binding whose fields point into that one root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

public final class BannerInfoDialogBinding implements androidx.viewbinding.ViewBinding {

  private final FrameLayout rootView;

  public final MaterialButton bAction;

  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvContent;

  private BannerInfoDialogBinding(FrameLayout rootView, MaterialButton bAction,
      AppCompatImageView ivIcon, AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static BannerInfoDialogBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the shared error path, where id still
    // holds the id that failed. Reaching the return means all three views were found.
    missingId: {
      id = R.id.bAction;
      MaterialButton bAction = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout, even
      // when every child id is present.
      return new BannerInfoDialogBinding((FrameLayout) rootView, bAction, ivIcon, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BannerInfoDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container, so the caller must
    // attach and size it.
    return inflate(inflater, null, false);
  }

  public static BannerInfoDialogBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent set to false and adds the view by hand below. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_banner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
