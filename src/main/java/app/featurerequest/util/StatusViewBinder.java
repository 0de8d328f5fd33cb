/*
 * Shows a feature request status in a TextView. bindStatus picks the label string and a fallback
 * color resource for each status value. applyStatusColor then tints the view with either a
 * caller-supplied color code or that fallback. Status values not matched by the switch leave the
 * view's text and color as they were.
 */
package app.featurerequest.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.d.b.a; // instabug 9.1.4's FeatureRequest.FeatureRequestStatus
import com.instabug.library.util.DrawableUtils;

public class StatusViewBinder {
    /**
     * A non-null code wins over the resource; Color.parseColor accepts forms such as "#RRGGBB" and
     * throws IllegalArgumentException on text it cannot parse, which reaches bindStatus's caller.
     */
    private static void applyStatusColor(String customColorCode, TextView statusView, Context context, int defaultColorResource) {
        if (customColorCode != null) {
            DrawableUtils.setColor(statusView, Color.parseColor(customColorCode));
        } else {
            DrawableUtils.setColor(statusView, ContextCompat.getColor(context, defaultColorResource));
        }
    }

    public static void bindStatus(a status, String customStatusColorCode,
                                  TextView statusView, Context context) {
        // Switching on a null status throws NullPointerException before any case runs.
        switch (status){
            case Open:
                statusView.setText(R.string.ib_feature_rq_status_open);
                applyStatusColor(customStatusColorCode, statusView, context, R.color.ib_fr_color_planned);
                break;
            case Planned:
                statusView.setText(R.string.ib_feature_rq_status_planned);
                applyStatusColor(customStatusColorCode, statusView, context, R.color.ib_fr_color_planned);
                break;
            case InProgress:
                statusView.setText(R.string.ib_feature_rq_status_inprogress);
                applyStatusColor(customStatusColorCode, statusView,  context, R.color.ib_fr_color_in_progress);
                break;
            case Completed:
                statusView.setText(R.string.ib_feature_rq_status_completed);
                applyStatusColor(customStatusColorCode, statusView, context, R.color.ib_fr_color_completed);
                break;
            case MaybeLater:
                statusView.setText(R.string.ib_feature_rq_status_maybe_later);
                applyStatusColor(customStatusColorCode, statusView, context, R.color.ib_fr_color_maybe_later);
                break;
            default:
                //no-op
        }
    }
}
