/*
 * Maps the light color theme to the IbFrLight style; any other value, including null, gets
 * IbFrDark.
 */
package app.featurerequest.util;

import com.instabug.featuresrequest.R;
import com.instabug.library.InstabugColorTheme;

public class ThemeUtils {
    public static int getThemeStyle(InstabugColorTheme theme) {
        return theme == InstabugColorTheme.InstabugColorThemeLight ? R.style.IbFrLight :
                R.style.IbFrDark;
    }
}
