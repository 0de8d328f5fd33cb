package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.eldarel.tsumoro.R.ViewIds;

/**
 * Row binding that keeps only the name text. The arrow icon is required but not stored.
 */
public final class DistributorRowBinding implements u4.a_2 {
    public final TextView distributorName;

    private DistributorRowBinding(LinearLayout rootView, AppCompatImageView ivArrowRight, TextView distributorName) {
        this.distributorName = distributorName;
    }

    public static DistributorRowBinding bind(View rootView) {
        int missingId = ViewIds.ivArrowRight;
        AppCompatImageView ivArrowRight = (AppCompatImageView) u4.b_2.a(rootView, ViewIds.ivArrowRight);
        if (ivArrowRight != null) {
            // The name view uses the id row_item_distributor_name, not distributorName, so a
            // rename in the layout must follow that id.
            missingId = ViewIds.row_item_distributor_name;
            TextView distributorName = (TextView) u4.b_2.a(rootView, ViewIds.row_item_distributor_name);
            if (distributorName != null) {
                return new DistributorRowBinding((LinearLayout) rootView, ivArrowRight, distributorName);
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
