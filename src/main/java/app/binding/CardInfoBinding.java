/*
 * Wraps an inflated card-info layout whose root is a ConstraintLayout, resolving three TextViews
 * by id once in bind() and keeping them as final fields so callers skip repeated lookups. bind()
 * checks the views in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names its resource.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout getRoot;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValue;

  private CardInfoBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ConstraintLayout getRoot, @NonNull TextView tvExpired,
                          @NonNull TextView tvType, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.getRoot = getRoot;
    this.tvExpired = tvExpired;
    this.tvType = tvType;
    this.tvValue = tvValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvExpired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = com.instabug.all.R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new CardInfoBinding((ConstraintLayout) rootView, root, tvExpired, tvType, tvValue);
    }
    // Reached only through break; id still holds the last id tried, so the message names exactly
    // the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
