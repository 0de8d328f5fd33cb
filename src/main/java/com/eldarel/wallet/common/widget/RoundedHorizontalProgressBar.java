/*
 * Horizontal progress bar whose progress drawable is one of two layer-list resources, picked by
 * the rounded flag, then tinted with a background and a progress color. Construction reads
 * attributes first, installs the drawable, then applies the colors. setColors and
 * setProgressColors later reach into that same LayerDrawable through the standard background and
 * progress layer ids. The rounded flag also decides which drawable types those methods cast to,
 * and animateProgress hands progress changes to a ProgressBarAnimation running on this view.
 */
package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

import com.eldarel.tsumoro.R;

import app.widget.ProgressBarAnimation;


public class RoundedHorizontalProgressBar extends ProgressBar
{
    /**
     * Defaults kept when no attributes are given; backgroundColor is also what setProgressColors
     * reapplies to the background layer.
     */
    private int backgroundColor = Color.GRAY;
    private int progressColor = Color.BLUE;
    /**
     * Must stay in step with the installed drawable, because both color setters cast the progress
     * layer according to this flag.
     */
    private boolean rounded = true;

    public RoundedHorizontalProgressBar (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        initView (context, attrs);
    }

    private void initView (Context context, AttributeSet attrs)
    {
        // Attributes are read first because rounded picks the drawable and the colors are applied
        // right after it is set.
        if (attrs != null) readAttributes (context, attrs);

        LayerDrawable drawable = rounded ? (LayerDrawable) ResourcesCompat.getDrawable (
                getResources (),
                R.drawable.rounded_progress_bar_horizontal,
                null)
                : (LayerDrawable) ResourcesCompat.getDrawable (
                        getResources (),
                        R.drawable.progress_bar_horizontal,
                        null);

        setProgressDrawable (drawable);
        setColors (backgroundColor, progressColor);
    }

    private void readAttributes (Context context, AttributeSet attrs)
    {
        TypedArray array = context.obtainStyledAttributes (
                attrs,
                R.styleable.RoundedHorizontalProgressBar);

        // The indices 0, 2 and 1 are positions in the RoundedHorizontalProgressBar styleable
        // array, not attribute ids.
        backgroundColor = array.getColor (0, Color.GRAY);
        progressColor = array.getColor (2, Color.BLUE);
        rounded = array.getBoolean (1, true);

        array.recycle ();
    }

    public void animateProgress(final int duration, final int from, final int to)
    {
        // startAnimation replaces any animation already running on this view, so overlapping calls
        // keep only the newest.
        Animation anim = new ProgressBarAnimation (this, from, to);
        anim.setDuration (duration);
        startAnimation (anim);
    }

    public void setColors (int background, int progress) {

        LayerDrawable layerDrawable = (LayerDrawable) getProgressDrawable ();
        GradientDrawable backDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId (android.R.id.background);

        // Both drawable variants must have a GradientDrawable background layer, or this cast
        // throws ClassCastException.
        backDrawable.setColor (background);

        if (rounded) {
            ScaleDrawable progressDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId (android.R.id.progress);
            // In the rounded layer-list the progress layer is a ScaleDrawable, and its wrapped
            // GradientDrawable holds the fill color.
            GradientDrawable progressBarColor = (GradientDrawable) progressDrawable.getDrawable ();
            progressBarColor.setColor (progress);
            setProgressDrawable (layerDrawable);
        } else {
            ClipDrawable progressDrawable = (ClipDrawable) layerDrawable.findDrawableByLayerId (android.R.id.progress);
            // MULTIPLY scales the clip layer's own colors by the given color, so the shown color
            // depends on the drawable's base: over white, e.g., it comes out exactly as given.
            progressDrawable.setColorFilter (progress, PorterDuff.Mode.MULTIPLY);
            setProgressDrawable(layerDrawable);
        }
    }

    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout (changed, left, top, right, bottom);
    }

    /**
     * Like setColors, but the background is reset to the stored backgroundColor and only the
     * progress color is taken from the argument.
     */
    public void setProgressColors (int color) {
        LayerDrawable layerDrawable = (LayerDrawable) getProgressDrawable ();
        GradientDrawable backDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId (android.R.id.background);

        backDrawable.setColor (backgroundColor);

        if (rounded) {
            ScaleDrawable progressDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId (android.R.id.progress);
            GradientDrawable progressBarColor = (GradientDrawable) progressDrawable.getDrawable ();
            progressBarColor.setColor (color);
            setProgressDrawable(layerDrawable);
        } else {
            ClipDrawable progressDrawable =
                    (ClipDrawable)layerDrawable.findDrawableByLayerId(android.R.id.progress);
            progressDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            setProgressDrawable(layerDrawable);
        }
    }
}
