/*
 * Gives typed, non-null access to the title, text input, error text, close button and continue
 * button of one bottom-sheet layout. inflate creates the layout and hands its root to bind, and
 * bind also works on a view inflated elsewhere. bind looks up each child in a fixed order and
 * builds the binding only when all of them are found. Otherwise it throws, naming the first absent
 * id. The final fields tie each binding to the views it was built from.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final TextView title;

    private BottomSheetInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton closeButton, @NonNull Button continueButton,
            @NonNull EditText input, @NonNull TextView errorMessage, @NonNull TextView title) {
        this.root = rootView;
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.input = input;
        this.errorMessage = errorMessage;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached; passing parent still lets the inflater build
        // layout params suited to that parent type. Attaching happens separately below, so when
        // attachToParent is true, parent must be non-null or the addView call throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.bottom_sheet_input_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetInputBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in id for the error below.
        int id;
        missingId: {
            id = R.id.bClose;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.bContinue;
            Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // Lookup order decides which id the error reports. If etInput and tvTitle are both
            // absent, the search stops here and the message names etInput.
            id = R.id.etInput;
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.tvErrorMsg;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new BottomSheetInputBinding((ConstraintLayout) rootView, closeButton,
                    continueButton, input, errorMessage, title);
        }
        // getResourceName turns the int id into a name of the form package:id/entry, such as one
        // ending in id/bClose, and throws Resources.NotFoundException for an id with no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
