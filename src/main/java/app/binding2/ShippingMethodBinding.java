/*
 * Binds one shipping-method layout under a ConstraintLayout root: the method name, delivery info,
 * a select button and a selected-state icon. bind checks the four ids in order, throws naming the
 * first missing one, and casts the root last.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShippingMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button selectButton;

    @NonNull
    public final AppCompatImageView selectedIcon;

    @NonNull
    public final TextView deliveryInfo;

    @NonNull
    public final TextView shippingMethod;

    /**
     * Reached only from bind, with all four views already checked to be non-null.
     */
    private ShippingMethodBinding(@NonNull ConstraintLayout rootView, @NonNull Button selectButton,
            @NonNull AppCompatImageView selectedIcon, @NonNull TextView deliveryInfo,
            @NonNull TextView shippingMethod) {
        this.root = rootView;
        this.selectButton = selectButton;
        this.selectedIcon = selectedIcon;
        this.deliveryInfo = deliveryInfo;
        this.shippingMethod = shippingMethod;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShippingMethodBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in id for the error below.
        int id;
        missingId: {
            // If bSelect and tvShippingMethod are both missing, the search stops here and the
            // error names bSelect.
            id = R.id.bSelect;
            Button selectButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            // ivSelected must hold an AppCompatImageView or a subclass; a plain ImageView fails
            // this cast.
            AppCompatImageView selectedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }

            id = R.id.tvDeliveryInfo;
            TextView deliveryInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryInfo == null) {
                break missingId;
            }

            id = R.id.tvShippingMethod;
            TextView shippingMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shippingMethod == null) {
                break missingId;
            }

            return new ShippingMethodBinding((ConstraintLayout) rootView, selectButton,
                    selectedIcon, deliveryInfo, shippingMethod);
        }
        // id holds the failed lookup, so the message names exactly one missing view even when
        // several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
