/*
 * Wraps an inflated banner row so callers reach its two text views through fields instead of
 * repeated lookups. inflate builds the view tree from the row layout and hands it to bind. bind
 * casts the root to LinearLayout, requires both text views under it, and otherwise throws a
 * NullPointerException naming the first child ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldarel.tsumoro.R;

public final class BannerPrireTraBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView endText;

    @NonNull
    public final TextView startText;

    private BannerPrireTraBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container,
            @NonNull TextView endText, @NonNull TextView startText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.endText = endText;
        this.startText = startText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BannerPrireTraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout params; attaching
        // is done by addView below, which throws a NullPointerException if attachToParent is true
        // while parent is null.
        View view = inflater.inflate(R.layout.row_item_banner_priretra, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BannerPrireTraBinding bind(@NonNull View rootView) {
        LinearLayout container = (LinearLayout) rootView;
        // id is set to each ID just before its lookup, so the failure path names the view that was
        // missing. For example, if tvEnd is found but tvStart is not, id ends as tvStart and the
        // message names tvStart.
        int id = R.id.tvEnd;
        TextView endText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvEnd);
        if (endText != null) {
            id = R.id.tvStart;
            TextView startText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvStart);
            if (startText != null) {
                return new BannerPrireTraBinding(container, container, endText, startText);
            }
        }
        // id still holds the view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus the full resource name in the package:id/entry form
        // that getResourceName returns, for example ending in id/tvEnd when tvEnd is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
