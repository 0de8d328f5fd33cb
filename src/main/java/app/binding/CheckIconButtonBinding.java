/*
 * Binds the view_check_icon_button layout. inflate builds the view tree and passes it to bind.
 * bind looks up the check icon, the icon and the text child in that order, and wraps them with the
 * ConstraintLayout root in an immutable holder. Lookup stops at the first child that is not found
 * and throws an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

public final class CheckIconButtonBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

    public final AppCompatImageView checkIcon;
    public final AppCompatImageView icon;
    public final TextView text;

    private CheckIconButtonBinding(ConstraintLayout rootView, AppCompatImageView checkIcon, AppCompatImageView icon, TextView text) {
    this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.icon = icon;
        this.text = text;
    }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static CheckIconButtonBinding bind(View rootView) {
        // missingId always holds the id currently being looked up, so the throw below names the
        // first absent child. For example, if ivCheck is found but ivIcon is not, the message
        // carries the resource name of R.id.ivIcon.
        int missingId = R.id.ivCheck;
        AppCompatImageView ivCheck = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivCheck);
        if (ivCheck != null) {
            missingId = R.id.ivIcon;
            AppCompatImageView ivIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivIcon);
            if (ivIcon != null) {
                // The text view's id comes from a library's R class rather than the app's, so the
                // layout must use that same id.
                missingId = com.instabug.all.R.id.textView;
                TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.instabug.all.R.id.textView);
                if (text != null) {
                    return new CheckIconButtonBinding((ConstraintLayout) rootView, ivCheck, ivIcon, text);
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static CheckIconButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets parent supply the root's layout params.
        // When attachToParent is true, parent must be non-null, and addView attaches the view
        // before bind runs.
        View root = inflater.inflate(R.layout.view_check_icon_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
