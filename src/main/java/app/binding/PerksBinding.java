/*
 * Wraps a perks section view. bind requires the see-all image, the perks RecyclerView and two text
 * labels, and the binding exposes the image, the list and the root. The root appears twice, as
 * rootView behind getRoot and as the public root field, and both are set to the same
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

public final class PerksBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

    public final ImageView ivSeeAll;
    public final ConstraintLayout root;
    public final RecyclerView rvPerks;

    /**
     * Both label views are required by bind but are not kept in fields.
     */
    private PerksBinding(ConstraintLayout rootView, ImageView ivSeeAll, ConstraintLayout root, RecyclerView rvPerks, TextView tvPerksLabelSeeAll, TextView tvPerksLabel) {
    this.rootView = rootView;
        this.ivSeeAll = ivSeeAll;
        this.root = root;
        this.rvPerks = rvPerks;
    }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static PerksBinding bind(View rootView) {
        int missingId = R.id.ivSeeAll;
        ImageView ivSeeAll = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivSeeAll);
        if (ivSeeAll != null) {
            // The root is cast only after ivSeeAll is found. With ivSeeAll missing, the
            // NullPointerException is thrown even if the root has the wrong type.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            missingId = R.id.rvPerks;
            RecyclerView rvPerks = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rvPerks);
            if (rvPerks != null) {
                // textView33 is also a required child; if it is absent, the exception names its
                // own resource name.
                missingId = R.id.textView33;
                TextView textView33 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textView33);
                if (textView33 != null) {
                    missingId = R.id.tvPerksLabel;
                    TextView tvPerksLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvPerksLabel);
                    if (tvPerksLabel != null) {
                        return new PerksBinding(constraintLayout, ivSeeAll, constraintLayout, rvPerks, textView33, tvPerksLabel);
                    }
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
