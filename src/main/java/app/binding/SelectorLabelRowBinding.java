/*
 * Binds the row_item_selector_label layout. bind casts the root to LinearLayout, finds the
 * selected_icon child, wraps it in its own ImageViewBinding through that class's bind, and then
 * requires the tvLabel text view. inflate builds the row and goes through the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.eldarel.tsumoro.R;

public final class SelectorLabelRowBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;
    public final ImageViewBinding selectedIcon;
    public final AppCompatTextView tvLabel;

    private SelectorLabelRowBinding(LinearLayout root, LinearLayout rootView, ImageViewBinding selectedIcon, AppCompatTextView tvLabel) {
        this.root = root;
        this.selectedIcon = selectedIcon;
        this.tvLabel = tvLabel;
    }

    public static SelectorLabelRowBinding bind(View rootView) {
        // The cast runs first, so a root that is not a LinearLayout fails with ClassCastException
        // before any child lookup.
        LinearLayout linearLayout = (LinearLayout) rootView;
        int missingId = R.id.selected_icon;
        View selectedIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.selected_icon);
        if (selectedIcon != null) {
            // The nested bind runs on the icon view before tvLabel is checked, so any exception it
            // raises surfaces ahead of a missing-label error.
            ImageViewBinding selectedIconBinding = ImageViewBinding.bind(selectedIcon);
            AppCompatTextView tvLabel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLabel);
            if (tvLabel != null) {
                return new SelectorLabelRowBinding(linearLayout, linearLayout, selectedIconBinding, tvLabel);
            }

            // Here missingId is set only after tvLabel turns out null, yet the message still names
            // R.id.tvLabel. If selected_icon is the absent one, missingId keeps
            // R.id.selected_icon.
            missingId = R.id.tvLabel;
        }

        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static SelectorLabelRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_item_selector_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
