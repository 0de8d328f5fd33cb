/*
 * Binds a finish dialog layout: a finish button, a close icon and a content area, plus an action
 * frame and a title row that bind requires to be present. bind takes an inflated root, checks each
 * child id in order and throws, naming the first missing one. The root itself is cast and passed
 * as frLayout without any lookup.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FinishDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final TextView finishButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayout contentLayout;

    private FinishDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView finishButton,
            @NonNull ConstraintLayout frLayout, @NonNull FrameLayout actionLayout,
            @NonNull AppCompatImageView closeButton, @NonNull LinearLayout llTitle,
            @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
        this.finishButton = finishButton;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static FinishDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in id for the error below.
        int id;
        missingId: {
            id = R.id.bFinish;
            TextView finishButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (finishButton == null) {
                break missingId;
            }

            // frLayout is the root itself, not a child found by id, so it needs no null check. The
            // cast throws ClassCastException if the root is not a ConstraintLayout, which happens
            // after bFinish is found but before the remaining ids are checked.
            ConstraintLayout frLayout = (ConstraintLayout) rootView;

            id = R.id.flAction;
            FrameLayout actionLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The title row is found under linearLayout8 and must be a LinearLayout.
            id = R.id.linearLayout8;
            LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new FinishDialogBinding((ConstraintLayout) rootView, finishButton, frLayout,
                    actionLayout, closeButton, llTitle, contentLayout);
        }
        // Names the first missing id in lookup order, e.g. llContent when only that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
