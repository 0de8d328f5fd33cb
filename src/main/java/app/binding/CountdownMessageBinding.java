/*
 * Binds a small message layout with a RelativeLayout root to its three AppCompatTextViews, found
 * by the ids tvContent, tvTimer and tvTitle in that order. bind returns a binding only when all
 * three exist; otherwise it throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountdownMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView contentText;
    @NonNull
    public final AppCompatTextView timerText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Stores the three text views. The parameter order is content, timer, title, matching the call
     * in bind, and because all three share a type, a swapped argument would still compile.
     */
    private CountdownMessageBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView timerText,
            @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
        this.contentText = contentText;
        this.timerText = timerText;
        this.titleText = titleText;
    }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

    /**
     * rootView must be a RelativeLayout because it is cast when the binding is built.
     */
    @NonNull
    public static CountdownMessageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tvContent;
            AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            AppCompatTextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CountdownMessageBinding((RelativeLayout) rootView, contentText, timerText,
                    titleText);
        }
        // Example: a layout with tvContent and tvTitle but no tvTimer stops at the second lookup,
        // so the message carries tvTimer's resource name and tvTitle is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
