/*
 * Sizes a ListView to the full height of its items so it does not scroll on its own, by measuring
 * every adapter row and setting the sum as the layout height.
 */
package app.featurerequest.util;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHelper {

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public static void setListViewHeightToContent(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Rows may be as wide as the list but no wider, while height is unbounded so each row
        // reports its natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View item;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            item = listAdapter.getView(i, null, listView);
            item.measure(desiredWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three 40px rows with a 2px divider give 120 + 2*2 = 124,
        // and an empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

}
