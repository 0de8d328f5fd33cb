/*
 * Binds a layout with a CoordinatorLayout root, a save button and an image view bound from the
 * ivMap id. Both inflate overloads end in bind. bind looks up btnSave and then ivMap, and throws
 * with the resource name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

public final class HereMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final AppCompatImageView ivMap;

  private HereMapBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnSave,
      @NonNull AppCompatImageView ivMap) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivMap = ivMap;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout attributes on the root are not resolved
   * against any container.
   */
  @NonNull
  public static HereMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HereMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView makes bind receive the layout
    // root, not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_here_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HereMapBinding bind(@NonNull View rootView) {
    int id;
    // If btnSave is missing, id still holds R.id.btnSave at the break, and ivMap is never looked
    // up.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivMap;
      AppCompatImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root of the wrong type that has both
      // ids fails here with a ClassCastException.
      return new HereMapBinding((CoordinatorLayout) rootView, btnSave, ivMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
