/*
 * Gives typed access to the views of the fragment_pick_address layout: a ConstraintLayout root
 * holding a FragmentContainerView, a pinpoint image, shimmer placeholders, an address card and
 * buttons. inflate builds the view tree from that layout, optionally adds it to a parent, and
 * hands the root to bind. bind can also be called on its own with a view inflated elsewhere. It
 * resolves fifteen ids in order and throws a NullPointerException naming the first absent one;
 * otherwise it returns a binding whose public fields point at the found views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.tsumoro.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickAddressBinding implements ViewBinding {
    @NonNull
    public final TextView addressText;
    @NonNull
    public final MaterialButton continueButton;
    @NonNull
    public final FloatingActionButton backButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView pinpoint;
    @NonNull
    public final TextView searchButton;
    /**
     * ShimmerLayout comes from the io.supercharge shimmerlayout library; bind only checks that it
     * is present and of that type.
     */
    @NonNull
    public final ShimmerLayout shimmerLayout;
    @NonNull
    public final CardView cardView;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters follow bind's lookup order after the root. Six of them are TextViews and two are
     * AppCompatImageViews, so a swap among them would still compile and silently point a field at
     * the wrong view.
     */
    private PickAddressBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton continueButton, @NonNull TextView searchButton,
            @NonNull CardView cardView, @NonNull FloatingActionButton backButton,
            @NonNull AppCompatImageView infoIcon, @NonNull AppCompatImageView divider,
            @NonNull ConstraintLayout addressLayout, @NonNull FragmentContainerView map,
            @NonNull ImageView pinpoint, @NonNull ShimmerLayout shimmerLayout,
            @NonNull TextView addressText, @NonNull TextView addressShimmerText,
            @NonNull TextView infoText, @NonNull TextView nameText, @NonNull TextView nameShimmerText) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.continueButton = continueButton;
        this.backButton = backButton;
        this.nameText = nameText;
        this.pinpoint = pinpoint;
        this.searchButton = searchButton;
        this.shimmerLayout = shimmerLayout;
        this.cardView = cardView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false, so parent only supplies layout parameters, then adds the
     * root itself when asked. With attachToParent true, parent must be non-null, because addView
     * is called on it.
     */
    @NonNull
    public static PickAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pick_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root rather than the parent, so the lookups stay within this
        // layout even after it has been added to parent.
        return bind(root);
    }

    /**
     * Works on any already inflated root; rootView must be a ConstraintLayout for the cast at the
     * end.
     */
    @NonNull
    public static PickAddressBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.bContinue;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.bSearch;
            TextView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.fabBack;
            FloatingActionButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.line;
            AppCompatImageView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.lytAddress;
            ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.map;
            // The map slot is a FragmentContainerView; bind checks only that it exists and has
            // that type.
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.pinpoint;
            ImageView pinpoint = ViewBindings.findChildViewById(rootView, id);
            if (pinpoint == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            // Each visible text view has a shimmer counterpart, tvAddress with tvAddressShimmer
            // and tvName with tvNameShimmer, and both members of each pair are required.
            id = R.id.tvAddressShimmer;
            TextView addressShimmerText = ViewBindings.findChildViewById(rootView, id);
            if (addressShimmerText == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvNameShimmer;
            TextView nameShimmerText = ViewBindings.findChildViewById(rootView, id);
            if (nameShimmerText == null) {
                break missingId;
            }

            return new PickAddressBinding((ConstraintLayout) rootView, continueButton, searchButton,
                    cardView, backButton, infoIcon, divider, addressLayout, map, pinpoint, shimmerLayout,
                    addressText, addressShimmerText, infoText, nameText, nameShimmerText);
        }
        // Example: a layout with bContinue and bSearch but no cardView breaks at the third step,
        // so the message names the cardView id and nothing from fabBack onward is searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
