/*
 * Recolors parts of a Material TextInputLayout that have no public setter, by writing its private
 * fields with reflection. setFocusedTextColor swaps in a single-color focused label list and asks
 * the layout to refresh its label. It then passes the error color resource to setErrorTextColor,
 * so both colors change in one call. Each method catches every exception and only prints it, so a
 * missing field leaves the default colors in place instead of crashing the screen.
 */
package app.featurerequest.util;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;
import com.instabug.library.Instabug;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ErrorColorHelper {

    // Reaches the private error view of TextInputLayout through reflection
    public static void setErrorTextColor(TextInputLayout textInputLayout, int color){
        try {
            Field mErrorView = TextInputLayout.class.getDeclaredField("mErrorView");

            mErrorView.setAccessible(true);
            // The error view is read from this layout instance; if it is null, the next set call
            // throws and the catch swallows it.
            TextView mErrorViewTextView = (TextView) mErrorView.get(textInputLayout);

            Field fCurTextColor = TextView.class.getDeclaredField("mCurTextColor");
            fCurTextColor.setAccessible(true);
            // Writing the current text color field directly changes what the view paints without
            // going through setTextColor.
            fCurTextColor.set(mErrorViewTextView, color);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setFocusedTextColor(TextInputLayout textInputLayout, int color){
        try {
            Field mFocusedTextColor = textInputLayout.getClass().getDeclaredField("mFocusedTextColor");
            mFocusedTextColor.setAccessible(true);
            // A single state set of length zero matches every state, so the list returns the given
            // color whatever the view's state.
            int[][] states = new int[1][0];
            int[] colors = new int[]{color};
            ColorStateList myList = new ColorStateList(states, colors);
            mFocusedTextColor.set(textInputLayout, myList);

            Method updateLabelState = textInputLayout.getClass().getDeclaredMethod("updateLabelState", boolean.class);
            updateLabelState.setAccessible(true);
            // Re-runs the layout's label update so the new focused color is picked up without
            // waiting for a focus change.
            updateLabelState.invoke(textInputLayout, true);


            // Without an application context the color resource cannot be resolved, so the error
            // color is left unchanged.
            if (Instabug.getApplicationContext() == null) return;
            setErrorTextColor(textInputLayout, ContextCompat.getColor(Instabug.getApplicationContext(), R.color.ib_fr_add_comment_error));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
