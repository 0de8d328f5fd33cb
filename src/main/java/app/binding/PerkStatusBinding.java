/*
 * Binds a perk status screen rooted at a CoordinatorLayout. It exposes an OK button, a perk image,
 * a status container and four text views for program name, status, reason and message. bind
 * resolves seven children in order, then either builds the holder with all of them or throws
 * naming the first that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PerkStatusBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from R.id.bOk, not from an ID that matches the field name.
   */
  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivPerks;

  @NonNull
  public final LinearLayout llPerkStatus;

  @NonNull
  public final TextView tvPerkMessage;

  @NonNull
  public final TextView tvPerkReason;

  @NonNull
  public final TextView tvPerkStatus;

  @NonNull
  public final TextView tvProgramName;

  private PerkStatusBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnOk,
      @NonNull ImageView ivPerks, @NonNull LinearLayout llPerkStatus,
      @NonNull TextView tvPerkMessage, @NonNull TextView tvPerkReason,
      @NonNull TextView tvPerkStatus, @NonNull TextView tvProgramName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivPerks = ivPerks;
    this.llPerkStatus = llPerkStatus;
    this.tvPerkMessage = tvPerkMessage;
    this.tvPerkReason = tvPerkReason;
    this.tvPerkStatus = tvPerkStatus;
    this.tvProgramName = tvProgramName;
  }

  /**
   * Returns the CoordinatorLayout itself, narrowing the ViewBinding root type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerkStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the children of rootView. A null result jumps past the return to the
      // error path, with id naming this step.
      id = R.id.bOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivPerks;
      ImageView ivPerks = ViewBindings.findChildViewById(rootView, id);
      if (ivPerks == null) {
        break missingId;
      }

      id = R.id.llPerkStatus;
      LinearLayout llPerkStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPerkStatus == null) {
        break missingId;
      }

      id = R.id.tvPerkMessage;
      TextView tvPerkMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPerkMessage == null) {
        break missingId;
      }

      id = R.id.tvPerkReason;
      TextView tvPerkReason = ViewBindings.findChildViewById(rootView, id);
      if (tvPerkReason == null) {
        break missingId;
      }

      id = R.id.tvPerkStatus;
      TextView tvPerkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPerkStatus == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a wrongly typed root is detected.
      return new PerkStatusBinding((CoordinatorLayout) rootView, btnOk, ivPerks, llPerkStatus,
          tvPerkMessage, tvPerkReason, tvPerkStatus, tvProgramName);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the exact
    // layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
