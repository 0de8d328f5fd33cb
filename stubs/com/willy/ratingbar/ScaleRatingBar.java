// Stand-in for com.github.ome450901:SimpleRatingBar, which is not served here: only the members this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A BaseRatingBar whose filled stars briefly scale up when the user changes the rating. */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setRating(float newRating, boolean fromUser) {
        super.setRating(newRating, fromUser);
        if (!fromUser) return;
        int filledStars = (int) Math.ceil(getRating());
        for (int i = 0; i < getChildCount() && i < filledStars; i++) {
            View star = getChildAt(i);
            star.animate().cancel();
            star.setScaleX(1.2f);
            star.setScaleY(1.2f);
            star.animate().scaleX(1f).scaleY(1f).setDuration(150).setStartDelay(i * 15L).start();
        }
    }
}
