/*
 * Binds a list-row layout whose root is a ConstraintLayout: bind finds six required child views by
 * id and builds the binding, or throws a NullPointerException naming the first one that is
 * missing. Five of the views are exposed as public fields, and getRoot returns the root passed to
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBinding implements ViewBinding {
    public final ImageView selectedImage;
    public final TextView nameText;
    public final TextView inActiveText;
    public final TextView gaIdText;
    public final ImageView trashImage;
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Private, so only bind creates instances, after confirming every view argument is non-null.
     */
    private ItemBinding(final ConstraintLayout rootLayout, final AppCompatImageView iconView,
                        final ImageView selectedImage, final ImageView trashImage,
                        final TextView gaIdText, final TextView inActiveText, final TextView nameText) {
        this.rootLayout = rootLayout;
        this.selectedImage = selectedImage;
        this.nameText = nameText;
        this.inActiveText = inActiveText;
        this.gaIdText = gaIdText;
        this.trashImage = trashImage;
    }

    /**
     * Lookups run in a fixed order, with `id` set before each one, so the exception after the
     * chain names the first id found missing. For example, a row lacking tvGaId reports
     * R.id.tvGaId.
     */
    public static ItemBinding bind(View rootView) {
        int id = R.id.ivIcon;
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
        if (iconView != null)  {
            id = R.id.ivSelected;
            ImageView selectedImage = ViewBindings.findChildViewById(rootView, R.id.ivSelected);
            if (selectedImage != null)  {
                id = R.id.ivTrash;
                ImageView trashImage = ViewBindings.findChildViewById(rootView, R.id.ivTrash);
                if (trashImage != null)  {
                    id = R.id.tvGaId;
                    TextView gaIdText = ViewBindings.findChildViewById(rootView, R.id.tvGaId);
                    if (gaIdText != null)  {
                        id = R.id.tvInActive;
                        TextView inActiveText = ViewBindings.findChildViewById(rootView, R.id.tvInActive);
                        if (inActiveText != null)  {
                            id = R.id.tvName;
                            TextView nameText = ViewBindings.findChildViewById(rootView, R.id.tvName);
                            if (nameText != null)  {
                                // The root is cast only after all six lookups pass, so a wrong
                                // root type surfaces as a ClassCastException here, never before a
                                // missing-view error.
                                return new ItemBinding((ConstraintLayout)rootView, iconView, selectedImage, trashImage, gaIdText, inActiveText, nameText);
                            }
                        }
                    }
                }
            }
        }
        // Only reachable when a lookup returned null; the resource name of the current id goes
        // into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the stored root without any lookup.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
