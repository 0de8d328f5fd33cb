/*
 * Binds the views of an app-share list item to typed fields. Callers either call inflate, which
 * builds the item_app_share layout and hands it to bind, or call bind directly on a view inflated
 * elsewhere. bind looks up each required child by ID and builds the binding only when all of them
 * are found. Otherwise it throws, naming the first missing ID. getRoot returns the
 * ConstraintLayout that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

/**
 * This class implements {@link ViewBinding} for the item_app_share.xml resource file.
 */
@SuppressWarnings("ALL")
public final class AppShareItemBinding implements ViewBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView shareName;

  @NonNull
  private final ConstraintLayout rootView;

  private AppShareItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView appIcon, @NonNull ConstraintLayout layout, @NonNull TextView shareName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.shareName = shareName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppShareItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID just
    // looked up, which the error message then names.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // When the root is not a ConstraintLayout, this cast throws ClassCastException rather than
      // the NullPointerException below, and by this point the two earlier lookups have already
      // succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvShareName;
      TextView shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      return new AppShareItemBinding((ConstraintLayout) rootView, imageView, appIcon, layout,
          shareName);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params while inflate
    // still returns the item's own root, which bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_app_share, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
