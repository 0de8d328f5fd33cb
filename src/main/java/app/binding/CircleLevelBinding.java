/*
 * Wraps the level-info item layout in a binding with typed fields: a LinearLayout holding a circle
 * image, a crown image and a level label. The one-argument inflate delegates to the three-argument
 * form with no parent. That form inflates the layout, optionally attaches it and then calls bind
 * to resolve and check each child.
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

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CircleLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCircleLevel;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final TextView tvLevel;

  private CircleLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCircleLevel,
      @NonNull ImageView ivCrown, @NonNull LinearLayout rootLayout, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivCircleLevel = ivCircleLevel;
    this.ivCrown = ivCrown;
    this.tvLevel = tvLevel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and cannot be
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circle_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The root is cast before the last lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, ahead of the tvLevel check.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new CircleLevelBinding((LinearLayout) rootView, ivCircleLevel, ivCrown, rootLayout,
          tvLevel);
    }
    // Reached only through a break, so id names the first child that was not found. For example,
    // it reports ivCrown when ivCircleLevel exists but ivCrown does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
