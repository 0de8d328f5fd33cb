// Stand-in for com.github.chrisbanes:PhotoView, which is not served here: only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms and pans its image: pinch to scale (between the minimum and maximum
 * scale), drag to pan, double tap to switch between 1x and the medium scale. The image is first
 * fitted by the chosen scale type (FIT_CENTER by default); scales are relative to that fit.
 */
public class PhotoView extends AppCompatImageView {
    private float minScale = 1f;
    private float midScale = 1.75f;
    private float maxScale = 3f;
    private boolean allowParentInterceptOnEdge = true;
    private ScaleType fitType = ScaleType.FIT_CENTER;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];

    private OnMatrixChangedListener matrixChangeListener;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = getScale() * factor;
                if (target < minScale) factor = minScale / getScale();
                if (target > maxScale) factor = maxScale / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // Only drag, tap and double tap are handled: there is no fling, so the image stops when
        // the finger lifts, whereas PhotoView lets it glide on.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress()) return false;
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                ViewParent parent = getParent();
                if (parent != null) {
                    // At an edge the parent (e.g. a pager) may take the gesture over.
                    boolean atEdge = isAtHorizontalEdge(dx);
                    parent.requestDisallowInterceptTouchEvent(!(allowParentInterceptOnEdge && atEdge));
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return doubleTapListener != null ? doubleTapListener.onSingleTapConfirmed(e) : performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null) return doubleTapListener.onDoubleTap(e);
                // Double tap here only toggles between the medium and the minimum scale and jumps
                // at once; PhotoView cycles minimum, medium and maximum and animates the zoom.
                setScale(getScale() < midScale ? midScale : minScale, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    /**
     * A null or MATRIX type is ignored here without a word, whereas PhotoView throws
     * IllegalStateException for MATRIX; the view itself always draws in MATRIX mode, and
     * getScaleType reports the fit type.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its matrix; the type only chooses how the image is fitted.
        if (scaleType == null || scaleType == ScaleType.MATRIX || suppMatrix == null) return;
        fitType = scaleType;
        updateBaseMatrix();
    }

    @Override
    public ScaleType getScaleType() {
        return fitType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) updateBaseMatrix();
        return changed;
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public void setMinimumScale(float scale) {
        checkScales(scale, midScale, maxScale);
        minScale = scale;
    }

    public void setMediumScale(float scale) {
        checkScales(minScale, scale, maxScale);
        midScale = scale;
    }

    public void setMaximumScale(float scale) {
        checkScales(minScale, midScale, scale);
        maxScale = scale;
    }

    /** The current zoom relative to the fitted image. */
    public float getScale() {
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        setScale(scale, getRight() / 2f, getBottom() / 2f, false);
    }

    /** Zooms to scale around the focal point (view coordinates). */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (scale < minScale || scale > maxScale) {
            throw new IllegalArgumentException("Scale must be within the minimum and maximum scale");
        }
        // The animate argument is ignored, so the zoom always jumps to the new scale; PhotoView
        // animates it when the flag is true.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focalX, focalY);
        applyMatrix();
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    /** The image's rectangle on screen, or null without an image. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    private static void checkScales(float min, float mid, float max) {
        if (min >= mid) throw new IllegalArgumentException("Minimum scale must be less than the medium scale");
        if (mid >= max) throw new IllegalArgumentException("Medium scale must be less than the maximum scale");
    }

    private boolean isAtHorizontalEdge(float dx) {
        RectF rect = getDisplayRect();
        if (rect == null) return true;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (rect.width() <= width) return true;
        return (dx < 0 && rect.left >= 0) || (dx > 0 && rect.right <= width);
    }

    private void updateBaseMatrix() {
        // Called from the ImageView constructor too, before this class's fields exist.
        if (suppMatrix == null) return;
        Drawable d = getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            applyMatrix();
            return;
        }
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            applyMatrix();
            return;
        }
        RectF src = new RectF(0, 0, dw, dh);
        RectF dst = new RectF(0, 0, viewW, viewH);
        switch (fitType) {
            case CENTER:
                baseMatrix.postTranslate((viewW - dw) / 2f, (viewH - dh) / 2f);
                break;
            case CENTER_CROP: {
                float s = Math.max(viewW / dw, viewH / dh);
                baseMatrix.postScale(s, s);
                baseMatrix.postTranslate((viewW - dw * s) / 2f, (viewH - dh * s) / 2f);
                break;
            }
            case CENTER_INSIDE: {
                float s = Math.min(1f, Math.min(viewW / dw, viewH / dh));
                baseMatrix.postScale(s, s);
                baseMatrix.postTranslate((viewW - dw * s) / 2f, (viewH - dh * s) / 2f);
                break;
            }
            case FIT_START:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                break;
            case FIT_XY:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                break;
            default:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                break;
        }
        applyMatrix();
    }

    /** Keeps the image on screen (centred when smaller than the view), then draws and reports it. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0, dy = 0;
            if (rect.width() <= viewW) dx = (viewW - rect.width()) / 2f - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < viewW) dx = viewW - rect.right;
            if (rect.height() <= viewH) dy = (viewH - rect.height()) / 2f - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < viewH) dy = viewH - rect.bottom;
            if (dx != 0 || dy != 0) {
                suppMatrix.postTranslate(dx, dy);
                drawMatrix.set(baseMatrix);
                drawMatrix.postConcat(suppMatrix);
            }
        }
        setImageMatrix(drawMatrix);
        if (matrixChangeListener != null) {
            RectF shown = getDisplayRect();
            if (shown != null) matrixChangeListener.onMatrixChanged(new RectF(shown));
        }
    }
}
