/*
 * Gives typed access to the subscribe dialog's close icon, finish text and content container. bind
 * searches five ids in order, casting the root to ConstraintLayout after the first succeeds, and
 * throws naming the first id not found. The public field content holds the LinearLayout found
 * under llContent. The constructor parameter also named content receives the root instead.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscribeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView finish;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The content parameter here is the root ConstraintLayout, while the field content is assigned
   * llContent. Changes must keep these two apart.
   */
  private SubscribeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView finish,
      @NonNull ConstraintLayout content, @NonNull FrameLayout flSubscribe,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.finish = finish;
    this.ivClose = ivClose;
    this.content = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Field names differ from the ids: finish comes from bFinish.
      id = R.id.bFinish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      // This cast runs only after bFinish is found. A root that is not a ConstraintLayout fails
      // here with ClassCastException, unless bFinish is missing first.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.flSubscribe;
      FrameLayout flSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (flSubscribe == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // All five lookups have succeeded here. flSubscribe and linearLayout8 are checked for
      // presence, and the constructor receives them.
      return new SubscribeDialogBinding((ConstraintLayout) rootView, finish, content, flSubscribe,
          ivClose, linearLayout8, llContent);
    }
    // id holds the lookup that returned null. For example, if bFinish and flSubscribe exist but
    // ivClose does not, the message names ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
