/*
 * Holds typed references to the category-picker bottom sheet, built from
 * R.layout.bottom_sheet_select_category. inflate creates the layout and passes its root to bind.
 * bind requires four child ids and exposes only the close button and the category list. A missing
 * id ends in a NullPointerException that names it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectCategorySheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final RecyclerView categoryList;

    private SelectCategorySheetBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppCompatImageView closeButton,
                                       @NonNull ConstraintLayout headLayout,
                                       @NonNull RecyclerView categoryList,
                                       @NonNull View capsuleView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.categoryList = categoryList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated unattached so that bind gets the layout root and not parent, and it
     * is added with addView only when attachToParent is true. parent is declared non-null here, so
     * it always supplies the root's layout params.
     */
    @NonNull
    public static SelectCategorySheetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottom_sheet_select_category, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up bClose, lytHead, recyclerView and vCapsule in that order. The first one that is
     * absent ends the search and is the one reported.
     */
    @NonNull
    public static SelectCategorySheetBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        missingId:
        {
            id = R.id.bClose;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;

            id = R.id.lytHead;
            ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) break missingId;

            id = R.id.recyclerView;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) break missingId;

            id = R.id.vCapsule;
            View capsuleView = ViewBindings.findChildViewById(rootView, id);
            if (capsuleView == null) break missingId;

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException after
            // the four lookups have passed.
            return new SelectCategorySheetBinding((ConstraintLayout) rootView, closeButton, headLayout, categoryList, capsuleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
