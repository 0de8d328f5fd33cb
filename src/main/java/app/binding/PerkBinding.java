/*
 * Binds a perks screen whose root is a CoordinatorLayout. It requires a refer-more button, an
 * image, a message text and a program-name text before building the binding. Lookups run in that
 * order and stop at the first absent view, which is named in the thrown NullPointerException.
 * There is no inflate() here, so the caller must pass an already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

public final class PerkBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout rootView;

  public final MaterialButton bReferMore;

  public final ImageView ivPerks;

  public final TextView tvProgramName;

  private PerkBinding(CoordinatorLayout rootView, MaterialButton bReferMore,
      ImageView ivPerks, TextView tvPerkMessage,
      TextView tvProgramName) {
    this.rootView = rootView;
    this.bReferMore = bReferMore;
    this.ivPerks = ivPerks;
    this.tvProgramName = tvProgramName;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PerkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bReferMore;
      MaterialButton bReferMore = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bReferMore == null) {
        break missingId;
      }

      id = R.id.ivPerks;
      ImageView ivPerks = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPerks == null) {
        break missingId;
      }

      // The message text is required for bind() to succeed, just like the other three views.
      id = R.id.tvPerkMessage;
      TextView tvPerkMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPerkMessage == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView tvProgramName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after every child has been found.
      return new PerkBinding((CoordinatorLayout) rootView, bReferMore, ivPerks, tvPerkMessage,
          tvProgramName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
