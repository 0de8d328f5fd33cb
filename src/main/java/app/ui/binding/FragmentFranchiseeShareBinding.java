/*
 * Binds the share sheet layout. inflate builds the view tree from fragment_franchisee_share and
 * hands it to bind, which resolves eleven child views by id. The resulting holder exposes six
 * LinearLayout share entries plus a title and a subtitle text. The content ScrollView, the
 * progress bar and viewDrag must also be present for bind to succeed, but they are not exposed as
 * fields. Callers normally go through inflate, or through bind when they already have an inflated
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.vf.R;

public final class FragmentFranchiseeShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btCopyLink;

  @NonNull
  public final LinearLayout btFacebook;

  @NonNull
  public final LinearLayout btLine;

  @NonNull
  public final LinearLayout btLinkedIn;

  @NonNull
  public final LinearLayout btMessenger;

  @NonNull
  public final LinearLayout btMore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument list mirrors every lookup in bind, including content, progressBar and viewDrag.
   * Only the root and the eight public views are assigned.
   */
  private FragmentFranchiseeShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btCopyLink, @NonNull LinearLayout btFacebook,
      @NonNull LinearLayout btLine, @NonNull LinearLayout btLinkedIn,
      @NonNull LinearLayout btMessenger, @NonNull LinearLayout btMore, @NonNull ScrollView content,
      @NonNull ProgressBar progressBar, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewDrag) {
    this.rootView = rootView;
    this.btCopyLink = btCopyLink;
    this.btFacebook = btFacebook;
    this.btLine = btLine;
    this.btLinkedIn = btLinkedIn;
    this.btMessenger = btMessenger;
    this.btMore = btMore;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates, optionally attaches the root, then binds. The return value's getRoot is the inflated
   * root whether or not it was attached.
   */
  @NonNull
  public static FragmentFranchiseeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent, if given, only supplies
    // layout parameters. Attachment is then decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_franchisee_share, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach. A missing child therefore throws while the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Same first-missing-wins scan as the other bindings, over eleven ids in a fixed order: the six
   * share entries first, then content, progressBar, the two texts and viewDrag.
   */
  @NonNull
  public static FragmentFranchiseeShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btCopyLink;
      LinearLayout btCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btCopyLink == null) {
        break missingId;
      }

      id = R.id.btFacebook;
      LinearLayout btFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btFacebook == null) {
        break missingId;
      }

      id = R.id.btLine;
      LinearLayout btLine = ViewBindings.findChildViewById(rootView, id);
      if (btLine == null) {
        break missingId;
      }

      id = R.id.btLinkedIn;
      LinearLayout btLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (btLinkedIn == null) {
        break missingId;
      }

      id = R.id.btMessenger;
      LinearLayout btMessenger = ViewBindings.findChildViewById(rootView, id);
      if (btMessenger == null) {
        break missingId;
      }

      id = R.id.btMore;
      LinearLayout btMore = ViewBindings.findChildViewById(rootView, id);
      if (btMore == null) {
        break missingId;
      }

      // content, progressBar and viewDrag are checked like the exposed views, so removing any of
      // them from the layout makes bind throw.
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDrag;
      View viewDrag = ViewBindings.findChildViewById(rootView, id);
      if (viewDrag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eleven lookups have succeeded.
      return new FragmentFranchiseeShareBinding((ConstraintLayout) rootView, btCopyLink, btFacebook,
          btLine, btLinkedIn, btMessenger, btMore, content, progressBar, tvSubtitle, tvTitle,
          viewDrag);
    }
    // id holds the first id whose lookup returned null. Its full resource name becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
