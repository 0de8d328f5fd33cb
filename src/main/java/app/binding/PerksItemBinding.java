/*
 * Binds a perk list item whose root is a CardView, resolving an image and two text views by id.
 * getRoot() returns that CardView, a narrower return type that still satisfies ViewBinding's
 * getRoot().
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PerksItemBinding implements ViewBinding {
  private final CardView root;

  public final AppCompatImageView imageView;

  public final TextView nameText;

  public final TextView subtextText;

  private PerksItemBinding(CardView root, AppCompatImageView imageView, TextView nameText,
      TextView subtextText) {
    this.root = root;
    this.imageView = imageView;
    this.nameText = nameText;
    this.subtextText = subtextText;
  }


  public static PerksItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The three lookups run in the order image, name, subtext; the first missing one decides
      // which id is reported.
      id = R.id.ivImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvPerksName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvSubtext;
      TextView subtextText = ViewBindings.findChildViewById(rootView, id);
      if (subtextText == null) {
        break missingId;
      }

      // The CardView cast runs only after all three views are found, so a wrong root type surfaces
      // as ClassCastException rather than a missing-id error.
      return new PerksItemBinding((CardView) rootView, imageView, nameText, subtextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the CardView stored at construction, which is the same view that was passed to bind().
   */
  public CardView getRoot() {
    return root;
  }
}
