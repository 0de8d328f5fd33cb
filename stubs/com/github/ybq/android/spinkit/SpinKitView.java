// Stand-in for com.github.ybq:Android-SpinKit, which is not served here: only the members this app calls.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.eldarel.tsumoro.R;

/** A busy indicator: an indeterminate ProgressBar, tinted by SpinKit_Color when given. */
public class SpinKitView extends ProgressBar {
    private int color;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        if (attrs != null) {
            // Only SpinKit_Color is read, not SpinKit_Style, so every style shows the platform
            // spinner; SpinKit draws the chosen animation instead.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinKitView);
            if (a.hasValue(R.styleable.SpinKitView_SpinKit_Color)) {
                setColor(a.getColor(R.styleable.SpinKitView_SpinKit_Color, 0));
            }
            a.recycle();
        }
    }

    public void setColor(int color) {
        this.color = color;
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public int getColor() {
        return color;
    }
}
