/*
 * Binds the activity_linkedin_post layout, whose root is a MaterialCardView. It holds a post
 * button, a caption EditText, a content image and its label, a content layout, and a loading
 * layout with a progress bar. inflate produces the root and calls bind. bind requires all seven
 * child ids to be present before building the binding, and names the first one that is missing in
 * a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.R;

public final class LinkedinPostBinding implements androidx.viewbinding.ViewBinding {

  private final MaterialCardView rootView;

  public final MaterialButton btnPost;

  public final EditText edCaption;

  public final AppCompatImageView ivContentImage;

  public final LinearLayout layoutLoading;

  public final TextView tvContentImage;

  /**
   * Takes all seven resolved views in bind's lookup order, but keeps only five of them as fields
   * alongside the root.
   */
  private LinkedinPostBinding(MaterialCardView rootView, MaterialButton btnPost,
      EditText edCaption, AppCompatImageView ivContentImage, LinearLayout layoutContent,
      LinearLayout layoutLoading, ProgressBar spinKit, TextView tvContentImage) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.edCaption = edCaption;
    this.ivContentImage = ivContentImage;
    this.layoutLoading = layoutLoading;
    this.tvContentImage = tvContentImage;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static LinkedinPostBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnPost;
      MaterialButton btnPost = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.edCaption;
      EditText edCaption = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (edCaption == null) {
        break missingId;
      }

      id = R.id.ivContentImage;
      AppCompatImageView ivContentImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivContentImage == null) {
        break missingId;
      }

      // layoutContent must be present for binding to succeed, although the binding exposes no
      // field for it.
      id = R.id.layoutContent;
      LinearLayout layoutContent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // layoutLoading is exposed as a field, so callers reach the loading area directly through
      // the binding.
      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // The spin_kit view is cast to ProgressBar. The view at that id must be a ProgressBar or a
      // subclass of it, or the cast throws ClassCastException instead of the missing-id error.
      id = R.id.spin_kit;
      ProgressBar spinKit = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.tvContentImage;
      TextView tvContentImage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvContentImage == null) {
        break missingId;
      }

      // The root must be a MaterialCardView. That is checked only here, after all seven children
      // have been found.
      return new LinkedinPostBinding((MaterialCardView) rootView, btnPost, edCaption, ivContentImage,
          layoutContent, layoutLoading, spinKit, tvContentImage);
    }
    // getResourceName needs id to be a valid resource of the root's Resources. If it is not, that
    // call throws before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LinkedinPostBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false, since the true branch calls addView
    // on it.
    View root = inflater.inflate(R.layout.activity_linkedin_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
