/*
 * Binds the activity_image_zoom layout: a close image, a top ConstraintLayout, a ViewPager2, and a
 * bottom area that is wrapped in its own TabsBinding. bind resolves the children in order and
 * builds the nested binding from the bottom view before checking the rest. Both inflate overloads
 * end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.R;

public final class ImageZoomBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  public final AppCompatImageView bClose;

  /**
   * A nested binding rather than a plain view. Its inner views are reached through this object's
   * own fields.
   */
  public final TabsBinding lytBottom;

  public final ConstraintLayout lytTop;

  public final ViewPager2 viewPager;

  private ImageZoomBinding(ConstraintLayout rootView, AppCompatImageView bClose,
      TabsBinding lytBottom, ConstraintLayout lytTop, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.lytBottom = lytBottom;
    this.lytTop = lytTop;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageZoomBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bClose;
      AppCompatImageView bClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      // Fetched as a plain View, because only its root is needed to build the nested binding on
      // the next line.
      View lytBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }
      // TabsBinding.bind runs here, before lytTop and viewPager are checked. Any failure inside it
      // happens before those two lookups.
      TabsBinding binding_lytBottom = TabsBinding.bind(lytBottom);

      id = R.id.lytTop;
      ConstraintLayout lytTop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lytTop == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The nested binding, not the raw lytBottom view, is what the constructor receives.
      return new ImageZoomBinding((ConstraintLayout) rootView, bClose, binding_lytBottom, lytTop,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent and false, so the returned root has no layout params from a container and
   * is not attached anywhere.
   */
  public static ImageZoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageZoomBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
