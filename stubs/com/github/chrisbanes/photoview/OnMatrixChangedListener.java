// Stand-in for com.github.chrisbanes:PhotoView, which is not served here: only the members this app calls.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/** Told the displayed image's rectangle each time the zoom or pan changes. */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
