/*
 * Wraps the root of the app update layout and its one required control, updateButton. bind looks
 * the button up below the given root and returns a binding holding both on success; otherwise it
 * throws a NullPointerException naming the missing id. getRoot returns the root cast to
 * ConstraintLayout.
 */
package com.eldarel.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_update_apps.xml: callers: app/update/UpdateAppsDialog.kt.
 */
public final class FragmentUpdateAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton updateButton;

  private FragmentUpdateAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton updateButton) {
    this.rootView = rootView;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.updateButton;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // With one lookup, the break path can only report updateButton. The cast still fails if the
      // root is not a ConstraintLayout.
      return new FragmentUpdateAppsBinding((ConstraintLayout) rootView, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
