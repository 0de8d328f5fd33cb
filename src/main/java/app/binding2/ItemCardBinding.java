/*
 * Binds a card item layout under a LinearLayout root, with a square image, a title and a
 * description. bind checks four ids in order and throws, naming the first one that is absent.
 * mcvContent must also be present for the binding to be built.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.SquareImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final SquareImageView image;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private ItemCardBinding(@NonNull LinearLayout rootView, @NonNull SquareImageView image,
            @NonNull MaterialCardView contentCard, @NonNull TextView description,
            @NonNull TextView title) {
        this.root = rootView;
        this.image = image;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in id for the error below.
        int id;
        missingId: {
            id = R.id.ivImage;
            // ivImage must hold a SquareImageView or a subclass, or this cast throws
            // ClassCastException.
            SquareImageView image = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.mcvContent;
            MaterialCardView contentCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (contentCard == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // tvTitle is the last lookup, so the error names it only when the three earlier ids
            // are all present.
            id = R.id.tvTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemCardBinding((LinearLayout) rootView, image, contentCard, description,
                    title);
        }
        // id still holds the value from the failed lookup, so exactly one missing view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
