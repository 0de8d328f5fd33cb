/*
 * Wraps a category-selection row with a constraint-layout root that holds a selection icon and a
 * name text. inflate builds the row from its layout and hands the root to bind. bind resolves both
 * children by id, or throws naming the one that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.catalog.R;

public final class CategorySelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selected;

  @NonNull
  public final TextView name;

  private CategorySelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selected, @NonNull TextView name) {
    this.rootView = rootView;
    this.selected = selected;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the row itself rather than parent, and
    // bind needs the row as its root. When attachToParent is true, the row is added to parent by
    // hand afterwards.
    View root = inflater.inflate(R.layout.row_item_category_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSelected;
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new CategorySelectItemBinding((ConstraintLayout) rootView, selected, name);
    }
    // This line is reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
