/*
 * Inflates and binds the fragment_privileges_list layout. Its only required child is the
 * RecyclerView, and the root is cast to ConstraintLayout and exposed through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

public final class PrivilegesListBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;
    public final RecyclerView recyclerView;

    private PrivilegesListBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static PrivilegesListBinding bind(View rootView) {
        int missingId = R.id.recyclerView;
        // findChildViewById searches the root's descendants, so the RecyclerView must sit inside
        // the root rather than be the root itself.
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView != null) {
            return new PrivilegesListBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static PrivilegesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root layout params from parent. When
        // attachToParent is true the view is added here, so callers must not add it again, since a
        // second addView of a view that already has a parent throws IllegalStateException.
        View root = inflater.inflate(R.layout.fragment_privileges_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
