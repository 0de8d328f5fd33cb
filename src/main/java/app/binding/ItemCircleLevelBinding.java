/*
 * Binds the item_circle_level layout's three image views and level label, with the root
 * LinearLayout exposed both through getRoot and as levelLayout. inflate builds the tree and passes
 * its root to bind, which looks up four ids and constructs the binding only if all four are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class ItemCircleLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCircleLevel;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final TextView tvLevel;

  private ItemCircleLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivCircleLevel, @NonNull ImageView ivCrown,
      @NonNull LinearLayout levelLayout, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivCircleLevel = ivCircleLevel;
    this.ivCrown = ivCrown;
    this.levelLayout = levelLayout;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's root rather than parent, which bind requires;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_circle_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleLevelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // The id is iv_check while the field is ivCheck, so a failure here is reported under the
      // name iv_check.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivCircleLevel;
      ImageView ivCircleLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleLevel == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      // levelLayout is the root itself cast to LinearLayout, not a looked-up child, so this step
      // never takes the missing-id path, and levelLayout and getRoot return the same object.
      LinearLayout levelLayout = (LinearLayout) rootView;

      // tvLevel is checked after the cast, so a root that is not a LinearLayout fails with
      // ClassCastException before tvLevel's absence could be reported.
      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new ItemCircleLevelBinding((LinearLayout) rootView, ivCheck, ivCircleLevel, ivCrown,
          levelLayout, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
