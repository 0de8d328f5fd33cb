/*
 * Formats a post time as relative English wording or as a medium-length date. formatRelativeTime
 * measures the gap to now and picks the first unit that is below its threshold. pad zero-pads
 * single-digit numbers.
 */
package app.featurerequest.util;

import android.content.Context;
import android.content.res.Resources;

import com.instabug.featuresrequest.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {
    public static String formatRelativeTime(Context context, long postDate) {
        Date date = new Date(postDate);
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // Relative wording is only used for English locales
        if (!Locale.getDefault().getISO3Language().equals(Locale.ENGLISH.getISO3Language())) {
            return dateFormat.format(date);
        }
        Resources resources = context.getResources();
        Date now = new Date();
        // All four units truncate the same gap: a 90-minute gap gives 90 minutes and 1 hour, so
        // the hours plural with 1 is chosen.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - date.getTime());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - date.getTime());
        long hours = TimeUnit.MILLISECONDS.toHours(now.getTime() - date.getTime());
        long days = TimeUnit.MILLISECONDS.toDays(now.getTime() - date.getTime());
        // A post time in the future gives a negative gap, so it also reads as just now.
        if (seconds < 60) {
            return context.getString(R.string.feature_request_str_just_now);
        } else if (minutes < 60) {
            return resources.getQuantityString(R.plurals.instabug_feature_rq_str_minutes_ago, (int) minutes, minutes);
        } else if (hours < 24) {
            return resources.getQuantityString(R.plurals.instabug_feature_rq_str_hours_ago, (int) hours, hours);
        } else if (days < 7) {
            return resources.getQuantityString(R.plurals.instabug_feature_rq_str_days_ago, (int) days,  days);
        }
        // Gaps of seven days or more fall back to the medium date, the same as non-English
        // locales.
        return dateFormat.format(date);
    }

    /** Two digits, zero-padded: 5 -> "05". */
    public static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
