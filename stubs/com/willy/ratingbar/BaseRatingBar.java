// Stand-in for com.github.ome450901:SimpleRatingBar, which is not served here: only the members this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.eldarel.tsumoro.R;

/**
 * A row of stars that keeps a rating (0..numStars, in steps of stepSize) and reports each change.
 * A tap or drag sets the rating from the touch position unless the bar is an indicator or disabled.
 * Layout attributes: srb_numStars (5), srb_rating (0), srb_stepSize (1), srb_isIndicator, srb_starWidth,
 * srb_starHeight, srb_starPadding, srb_drawableEmpty, srb_drawableFilled.
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;
    private boolean isIndicator;
    private int starWidth;
    private int starHeight;
    private int starPadding;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        float initialRating = 0f;
        if (attrs != null) {
            // Only the nine attributes read below take effect in this stub. The library also reads
            // srb_minimumStars, srb_clickable, srb_scrollable and srb_clearRatingEnabled, which
            // have no effect here.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseRatingBar);
            numStars = Math.max(1, a.getInt(R.styleable.BaseRatingBar_srb_numStars, numStars));
            initialRating = a.getFloat(R.styleable.BaseRatingBar_srb_rating, 0f);
            stepSize = a.getFloat(R.styleable.BaseRatingBar_srb_stepSize, stepSize);
            isIndicator = a.getBoolean(R.styleable.BaseRatingBar_srb_isIndicator, false);
            starWidth = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starWidth, 0);
            starHeight = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starHeight, 0);
            starPadding = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starPadding, 0);
            emptyDrawable = a.getDrawable(R.styleable.BaseRatingBar_srb_drawableEmpty);
            filledDrawable = a.getDrawable(R.styleable.BaseRatingBar_srb_drawableFilled);
            a.recycle();
        }
        if (stepSize <= 0f || stepSize > 1f) stepSize = 1f;
        if (emptyDrawable == null) emptyDrawable = ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_off);
        if (filledDrawable == null) filledDrawable = ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_on);
        buildStars();
        rating = clamp(initialRating);
        showRating();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public int getNumStars() {
        return numStars;
    }

    /** Changes the number of stars; the rating is clamped to the new count. */
    public void setNumStars(int numStars) {
        if (numStars <= 0) return;
        this.numStars = numStars;
        buildStars();
        setRating(rating, false);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    protected void setRating(float newRating, boolean fromUser) {
        float value = clamp(newRating);
        if (value == rating && getChildCount() > 0) {
            showRating();
            return;
        }
        rating = value;
        showRating();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setStepSize(float stepSize) {
        if (stepSize > 0f && stepSize <= 1f) this.stepSize = stepSize;
    }

    public boolean isIndicator() {
        return isIndicator;
    }

    public void setIsIndicator(boolean indicator) {
        isIndicator = indicator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // A drag does not move the rating in this stub: ACTION_MOVE is only consumed, and the
            // rating comes from the position where the finger lifts. The library's scrollable bar
            // updates the rating while the finger moves.
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                // A tap always sets the touched rating here. With its clear-rating option on,
                // which is its default, the library clears the rating instead when the tap repeats
                // the current value.
                setRating(ratingAt(event.getX()), true);
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The rating a touch at x gives: stars up to the touched one, the touched one in steps. */
    private float ratingAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            FrameLayout star = (FrameLayout) getChildAt(i);
            if (x < star.getRight() || i == getChildCount() - 1) {
                float width = Math.max(1, star.getWidth());
                float within = Math.max(0f, Math.min(1f, (x - star.getLeft()) / width));
                float steps = (float) Math.ceil(within / stepSize) * stepSize;
                return i + Math.max(stepSize, Math.min(1f, steps));
            }
        }
        return 0f;
    }

    private float clamp(float value) {
        if (value < 0f) value = 0f;
        if (value > numStars) value = numStars;
        // Rounded to the nearest step.
        return Math.round(value / stepSize) * stepSize;
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            FrameLayout star = new FrameLayout(getContext());
            LayoutParams params = new LayoutParams(
                    starWidth > 0 ? starWidth : LayoutParams.WRAP_CONTENT,
                    starHeight > 0 ? starHeight : LayoutParams.WRAP_CONTENT);
            params.setMargins(starPadding, starPadding, starPadding, starPadding);
            star.setLayoutParams(params);
            ImageView empty = new ImageView(getContext());
            empty.setImageDrawable(emptyDrawable.getConstantState() != null
                    ? emptyDrawable.getConstantState().newDrawable().mutate() : emptyDrawable);
            ImageView filled = new ImageView(getContext());
            Drawable fill = filledDrawable.getConstantState() != null
                    ? filledDrawable.getConstantState().newDrawable().mutate() : filledDrawable;
            filled.setImageDrawable(new ClipDrawable(fill, Gravity.START, ClipDrawable.HORIZONTAL));
            star.addView(empty, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            star.addView(filled, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            addView(star);
        }
    }

    /** Fills each star by its share of the rating (ClipDrawable level 0..10000). */
    protected void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            FrameLayout star = (FrameLayout) getChildAt(i);
            float fraction = Math.max(0f, Math.min(1f, rating - i));
            ImageView filled = (ImageView) star.getChildAt(1);
            filled.getDrawable().setLevel(Math.round(fraction * 10000));
            star.setContentDescription(fraction >= 1f ? "filled" : fraction > 0f ? "partial" : "empty");
        }
        setContentDescription(rating + "/" + numStars);
    }
}
