/*
 * Shortens a feature request title through StringUtility.trimString with a limit of 20.
 */
package app.featurerequest.util;

import com.instabug.library.util.StringUtility;

public class TextTrimmer {
    public static String trimTitle(String title) {
        return StringUtility.trimString(title, 20);
    }
}
