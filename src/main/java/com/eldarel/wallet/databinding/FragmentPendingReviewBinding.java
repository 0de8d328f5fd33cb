/*
 * Wraps a ConstraintLayout root and the single TextView found under it by id, which bind requires:
 * without that view bind throws naming its id, otherwise it builds the instance that getRoot and
 * the info field expose.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_pending_review.xml: callers: com/eldarel/wallet/ui/authentication/PendingReviewFragment.kt.
 */
public final class FragmentPendingReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView info;

  private FragmentPendingReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView info) {
    this.rootView = rootView;
    this.info = info;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The root is cast only after info was found, so a root of another class fails with
      // ClassCastException, not with the missing-view exception.
      return new FragmentPendingReviewBinding((ConstraintLayout) rootView, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
