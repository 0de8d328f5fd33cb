/*
 * Binds a dialog layout that holds three text labels, call and chat buttons and a timer text. bind
 * looks up eight descendants of the given root in the order written and throws a
 * NullPointerException naming the first absent id. Otherwise it builds an instance whose public
 * fields expose six of them plus the root, while the guideline and image view are only checked for
 * presence. Callers must call bind on a view whose root is a ConstraintLayout and then use the
 * fields; getRoot returns that same root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallUsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final MaterialButton callUsButton;

  @NonNull
  public final MaterialButton chatUsButton;

  @NonNull
  public final AppCompatTextView timerText;

  /**
   * guideline2 and imageView arrive here but are not assigned, so removing either from the layout
   * still makes bind fail even though no field refers to it.
   */
  private CallUsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView4,
      @NonNull MaterialButton callUsButton, @NonNull MaterialButton chatUsButton,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView timerText) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView4 = appCompatTextView4;
    this.callUsButton = callUsButton;
    this.chatUsButton = chatUsButton;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallUsDialogBinding bind(@NonNull View view) {
    int id;
    // The labeled block lets any failed lookup jump past the return with id left on the failing
    // resource. For example, if tvTimer is missing, all seven earlier lookups succeed, id equals
    // R.id.tvTimer, and the message reports that name.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.btCallUs;
      MaterialButton callUsButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (callUsButton == null) {
        break missingId;
      }

      id = R.id.btChatUs;
      MaterialButton chatUsButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (chatUsButton == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView timerText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (timerText == null) {
        break missingId;
      }

      // The view passed in becomes rootView through this cast, which throws ClassCastException for
      // any other root type.
      return new CallUsDialogBinding((ConstraintLayout) view, appCompatTextView, appCompatTextView2,
          appCompatTextView4, callUsButton, chatUsButton, guideline2, imageView, timerText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
