/*
 * Wraps an already-inflated row view in a binding. bind requires the arrow image and the name text
 * as descendants, casts the root to LinearLayout, and throws on the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.eldarel.tsumoro.R;

public final class DistributorRowBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

    public final TextView distributorName;

    /**
     * The arrow view is required by bind, but only the name view is kept as a public field.
     */
    private DistributorRowBinding(LinearLayout rootView, AppCompatImageView ivArrowRight, TextView distributorName) {
    this.rootView = rootView;
        this.distributorName = distributorName;
    }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

    public static DistributorRowBinding bind(View rootView) {
        // The arrow is checked first, so if both children are absent the exception names
        // R.id.ivArrowRight.
        int missingId = R.id.ivArrowRight;
        AppCompatImageView ivArrowRight = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivArrowRight);
        if (ivArrowRight != null) {
            missingId = R.id.row_item_distributor_name;
            TextView distributorName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.row_item_distributor_name);
            if (distributorName != null) {
                return new DistributorRowBinding((LinearLayout) rootView, ivArrowRight, distributorName);
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
