/*
 * Binds the bottom_sheet_filter_selection layout to typed fields. inflate builds the tree and
 * calls bind. bind requires five descendants in order (reset button, close button, list, title and
 * drag view) and casts the root to ConstraintLayout. The first absent id is reported in a
 * NullPointerException, so a layout that lacks any of these ids fails at bind time rather than
 * later, on field access.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

public final class FilterSheetBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;
    public final Button resetButton;
    public final AppCompatImageButton closeButton;
    public final ListView listView;
    public final TextView titleView;

    /**
     * viewDrag is checked for presence by bind and passed in, but no field holds it; callers reach
     * only the four public views and the root.
     */
    private FilterSheetBinding(ConstraintLayout root, Button resetButton, AppCompatImageButton closeButton, ListView listView, TextView titleView, View viewDrag) {
        this.root = root;
        this.resetButton = resetButton;
        this.closeButton = closeButton;
        this.listView = listView;
        this.titleView = titleView;
    }

    public static FilterSheetBinding bind(View rootView) {
        // Lookups run in a fixed order, and missingId is updated before each one, so the message
        // names the first view not found. For example, it names R.id.listView if both buttons
        // exist but the list does not.
        int missingId = R.id.bReset;
        Button resetButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bReset);
        if (resetButton != null) {
            missingId = R.id.btClose;
            AppCompatImageButton closeButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btClose);
            if (closeButton != null) {
                missingId = R.id.listView;
                ListView listView = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.listView);
                if (listView != null) {
                    missingId = R.id.tvTitle;
                    TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                    if (titleView != null) {
                        missingId = R.id.viewDrag;
                        View viewDrag = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.viewDrag);
                        if (viewDrag != null) {
                            // The ConstraintLayout cast happens only after all five lookups
                            // succeed, so a root of another type fails with ClassCastException,
                            // not the missing-view error.
                            return new FilterSheetBinding((ConstraintLayout) rootView, resetButton, closeButton, listView, titleView, viewDrag);
                        }
                    }
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * When attachToParent is false, parent may be null; when it is true, parent.addView needs a
     * non-null parent.
     */
    public static FilterSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_filter_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
