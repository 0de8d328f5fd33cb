/*
 * Finds the views of an address list screen inside an already inflated layout and bundles the ones
 * callers use into one immutable object. The static bind method is the only way to build an
 * instance. It looks up twelve child views by resource id in a fixed order and stops at the first
 * one that is absent. Otherwise it hands all twelve to the private constructor. Callers then read
 * the public fields, and getRoot returns the layout root that was passed in, typed as a
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.eldarel.tsumoro.R;

public final class AddressListBinding implements ViewBinding {
    /**
     * Of the twelve views bind passes in, six are assigned to fields here and become visible to
     * callers. The app bar, header image and texts, toolbar and toolbar title are accepted but not
     * stored; they matter only as views bind required before it could reach this constructor.
     */
    private AddressListBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
            AppCompatImageView headerImage, AppCompatTextView headerTitleText,
            AppCompatTextView headerSubtitleText, AppCompatImageView addButton,
            AppCompatImageView backButton, ExtendedFloatingActionButton addAddressButton,
            ConstraintLayout emptyAddressLayout, RecyclerView paymentRecyclerView,
            SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, TextView toolbarTitleText) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.backButton = backButton;
        this.addAddressButton = addAddressButton;
        this.emptyAddressLayout = emptyAddressLayout;
        this.paymentRecyclerView = paymentRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Each view is looked up with ViewBindings.findChildViewById, which yields null when no match
     * is found. Each lookup is nested inside the non-null check of the one before, so a single
     * missing view skips every later lookup. A child whose id matches but whose class differs from
     * its cast fails with a ClassCastException instead of the missing view message.
     */
    public static AddressListBinding bind(View rootView) {
        // Reassigned just before every lookup, so when the nesting falls through it still holds
        // the id of the view that was not found.
        int id;
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.appCompatImageView;
            AppCompatImageView headerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerImage != null) {
                id = R.id.appCompatTextView3;
                AppCompatTextView headerTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (headerTitleText != null) {
                    id = R.id.appCompatTextView5;
                    AppCompatTextView headerSubtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (headerSubtitleText != null) {
                        id = R.id.bAdd;
                        AppCompatImageView addButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (addButton != null) {
                            id = R.id.bBack;
                            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (backButton != null) {
                                id = R.id.fabAddAddress;
                                ExtendedFloatingActionButton addAddressButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                                if (addAddressButton != null) {
                                    id = R.id.lyEmptyAddress;
                                    ConstraintLayout emptyAddressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (emptyAddressLayout != null) {
                                        id = R.id.rvPayment;
                                        RecyclerView paymentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                        if (paymentRecyclerView != null) {
                                            // Unlike the other lookups here, this id is read from
                                            // com.instabug.all.R rather than the app's own R
                                            // class.
                                            id = com.instabug.all.R.id.swipeRefreshLayout;
                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (swipeRefreshLayout != null) {
                                                id = R.id.toolbar;
                                                // The cast is to the androidx.appcompat Toolbar, not
                                                // the framework android.widget.Toolbar.
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    id = R.id.tvToolbarTitle;
                                                    TextView toolbarTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbarTitleText != null) {
                                                        // The root is cast to ConstraintLayout here, so a
                                                        // layout with a different root class fails at this
                                                        // point even though every child was found.
                                                        return new AddressListBinding((ConstraintLayout) rootView, appBarLayout,
                                                                headerImage, headerTitleText, headerSubtitleText, addButton,
                                                                backButton, addAddressButton, emptyAddressLayout,
                                                                paymentRecyclerView, swipeRefreshLayout, toolbar, toolbarTitleText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the layout has no view with
        // id bBack, id was last set to R.id.bBack. The fab, the empty layout and the later views
        // are never searched, and the message names bBack's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    private final ConstraintLayout rootView;

    public final AppCompatImageView addButton;

    public final AppCompatImageView backButton;

    public final ExtendedFloatingActionButton addAddressButton;

    public final ConstraintLayout emptyAddressLayout;

    public final RecyclerView paymentRecyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers get the concrete root
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
