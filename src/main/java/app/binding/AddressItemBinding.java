/*
 * Holds direct references to the three child views of an address row whose root is a
 * ConstraintLayout, so callers skip repeated id lookups. The static bind looks each child up by id
 * in a fixed order. It either builds an instance from all of them or throws, naming the first id
 * it could not find. The constructor is private, so bind is the only way to get an instance.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressItemBinding implements ViewBinding {
    @NonNull
    public final TextView addressText;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView nameText;

    @NonNull
    private final ConstraintLayout rootView;

    private AddressItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView icon, @NonNull TextView addressText,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.icon = icon;
        this.nameText = nameText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must itself be a ConstraintLayout because it is cast before construction; any other
     * root type fails with ClassCastException, and only after all three children were found.
     */
    @NonNull
    public static AddressItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new AddressItemBinding((ConstraintLayout) rootView, icon, addressText, nameText);
        }
        // Example: if ivIcon is found but tvAddress is not, id still holds R.id.tvAddress here, so
        // the message names that view and tvName is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
