/*
 * Wraps the share-sheet layout. inflate builds it, can attach it to a parent, and hands the root
 * to bind. bind looks up eleven children by id and keeps the six LinearLayout rows as public
 * fields. Any absent id makes bind throw a NullPointerException naming it instead of returning a
 * binding.
 */
package app.ui.binding2;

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

import com.eldarel.tsumoro.mgl.R;

public final class ShareSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six share fields are LinearLayout containers found under the bt ids. DetailBinding casts
   * the same btCopyLink id to MaterialButton, which works because each binding searches only its
   * own tree.
   */
  @NonNull
  public final LinearLayout copyLinkButton;

  @NonNull
  public final LinearLayout facebookButton;

  @NonNull
  public final LinearLayout lineButton;

  @NonNull
  public final LinearLayout linkedInButton;

  @NonNull
  public final LinearLayout messengerButton;

  @NonNull
  public final LinearLayout moreButton;

  /**
   * content, progressBar, tvSubtitle, tvTitle and viewDrag are received but not stored, yet bind
   * still fails if any of them is missing.
   */
  private ShareSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout copyLinkButton, @NonNull LinearLayout facebookButton,
      @NonNull LinearLayout lineButton, @NonNull LinearLayout linkedInButton,
      @NonNull LinearLayout messengerButton, @NonNull LinearLayout moreButton,
      @NonNull ScrollView content, @NonNull ProgressBar progressBar,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewDrag) {
    this.rootView = rootView;
    this.copyLinkButton = copyLinkButton;
    this.facebookButton = facebookButton;
    this.lineButton = lineButton;
    this.linkedInButton = linkedInButton;
    this.messengerButton = messengerButton;
    this.moreButton = moreButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params and attachToRoot false defers adding. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.mgl_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup leaves root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ShareSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btCopyLink;
      LinearLayout copyLinkButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copyLinkButton == null) {
        break missingId;
      }

      id = R.id.btFacebook;
      LinearLayout facebookButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.btLine;
      LinearLayout lineButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.btLinkedIn;
      LinearLayout linkedInButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linkedInButton == null) {
        break missingId;
      }

      id = R.id.btMessenger;
      LinearLayout messengerButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messengerButton == null) {
        break missingId;
      }

      id = R.id.btMore;
      LinearLayout moreButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDrag;
      // viewDrag stays a plain View, so no cast applies.
      View viewDrag = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewDrag == null) {
        break missingId;
      }

      // The ConstraintLayout cast of rootView runs only after all eleven lookups succeed.
      return new ShareSheetBinding((ConstraintLayout) rootView, copyLinkButton, facebookButton,
          lineButton, linkedInButton, messengerButton, moreButton, content, progressBar, tvSubtitle,
          tvTitle, viewDrag);
    }
    // A layout without btMessenger, but with the four rows looked up before it, gives a message
    // ending in "id/btMessenger".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
