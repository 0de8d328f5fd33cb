/*
 * Holds typed references to the root of an inflated layout and six children: three text views, two
 * material buttons and a timer text. bind fetches them in declaration order and returns a new
 * instance only when all six exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing ID. Nothing is reassigned after construction.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_locked.xml: callers: com/eldarel/wallet/ui/authentication/LockedFragment.kt; caller layouts: fragment_locked.
 */
public final class FragmentLockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The numbered names follow the layout's IDs as they stand; there is no field for an
   * appCompatTextView3 ID, and bind neither looks for nor requires one.
   */
  @NonNull
  public final TextView appCompatTextView;

  @NonNull
  public final TextView appCompatTextView2;

  @NonNull
  public final TextView appCompatTextView4;

  @NonNull
  public final MaterialButton callUsButton;

  @NonNull
  public final MaterialButton chatUsButton;

  @NonNull
  public final TextView tvTimer;

  private FragmentLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appCompatTextView,
      @NonNull TextView appCompatTextView2,
      @NonNull TextView appCompatTextView4,
      @NonNull MaterialButton callUsButton,
      @NonNull MaterialButton chatUsButton,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView4 = appCompatTextView4;
    this.callUsButton = callUsButton;
    this.chatUsButton = chatUsButton;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, so with both buttons missing the exception names callUsButton,
   * which is checked before chatUsButton.
   */
  @NonNull
  public static FragmentLockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appCompatTextView;
      TextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      TextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView4;
      TextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.callUsButton;
      MaterialButton callUsButton = ViewBindings.findChildViewById(rootView, id);
      if (callUsButton == null) {
        break missingId;
      }

      id = R.id.chatUsButton;
      MaterialButton chatUsButton = ViewBindings.findChildViewById(rootView, id);
      if (chatUsButton == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Every local is non-null by this point; the root is cast to ConstraintLayout, matching the
      // type getRoot declares.
      return new FragmentLockedBinding((ConstraintLayout) rootView, appCompatTextView, appCompatTextView2, appCompatTextView4, callUsButton, chatUsButton, tvTimer);
    }
    // Uses the root's resources to turn the numeric ID back into a readable name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
