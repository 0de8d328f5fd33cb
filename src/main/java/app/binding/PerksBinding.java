package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R.ViewIds;

/**
 * Binds the perks section. The two label text views are required but not stored. The root is
 * exposed as a field, not through a getter.
 */
public final class PerksBinding implements u4.a_2 {
    public final ImageView ivSeeAll;
    public final ConstraintLayout root;
    public final RecyclerView rvPerks;

    private PerksBinding(ConstraintLayout rootView, ImageView ivSeeAll, ConstraintLayout root, RecyclerView rvPerks, TextView tvPerksLabelSeeAll, TextView tvPerksLabel) {
        this.ivSeeAll = ivSeeAll;
        this.root = root;
        this.rvPerks = rvPerks;
    }

    public static PerksBinding bind(View rootView) {
        int missingId = ViewIds.ivSeeAll;
        ImageView ivSeeAll = (ImageView) u4.b_2.a(rootView, ViewIds.ivSeeAll);
        if (ivSeeAll != null) {
            // The root is cast after the first lookup succeeds, so a wrong root type surfaces only
            // once ivSeeAll exists.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            missingId = ViewIds.rvPerks;
            RecyclerView rvPerks = (RecyclerView) u4.b_2.a(rootView, ViewIds.rvPerks);
            if (rvPerks != null) {
                // textView33 fills the constructor slot named tvPerksLabelSeeAll.
                missingId = ViewIds.textView33;
                TextView textView33 = (TextView) u4.b_2.a(rootView, ViewIds.textView33);
                if (textView33 != null) {
                    missingId = ViewIds.tvPerksLabel;
                    TextView tvPerksLabel = (TextView) u4.b_2.a(rootView, ViewIds.tvPerksLabel);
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
