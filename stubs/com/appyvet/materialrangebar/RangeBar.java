// Stand-in for com.appyvet:materialrangebar, which is not served here: only the members this app calls.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eldarel.tsumoro.R;

/**
 * A bar of ticks (tickStart..tickEnd by tickInterval) with two pins, left and right, each on a
 * tick index; dragging a pin moves it tick by tick (the left pin never passes the right one).
 * Every change of the pins, by touch or by the setters, is reported to the listener.
 * Layout attributes: mrb_tickStart (0), mrb_tickEnd (5), mrb_tickInterval (1), mrb_rangeBar (true:
 * two pins; false: one seek pin), mrb_connectingLineColor, mrb_pinColor.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }

    private float tickStart = 0f;
    private float tickEnd = 5f;
    private float tickInterval = 1f;
    private boolean isRangeBar = true;
    private int leftIndex;
    private int rightIndex;
    private OnRangeBarChangeListener listener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean draggingLeft;
    private boolean dragging;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        int lineColor = 0xFF0099CC;
        int pinColor = 0xFF0099CC;
        if (attrs != null) {
            // Only the six attributes read here take effect in this stub, while the library also
            // applies its other mrb_ attributes, such as pin radius and bar weight.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
            tickStart = a.getFloat(R.styleable.RangeBar_mrb_tickStart, tickStart);
            tickEnd = a.getFloat(R.styleable.RangeBar_mrb_tickEnd, tickEnd);
            tickInterval = a.getFloat(R.styleable.RangeBar_mrb_tickInterval, tickInterval);
            isRangeBar = a.getBoolean(R.styleable.RangeBar_mrb_rangeBar, true);
            lineColor = a.getColor(R.styleable.RangeBar_mrb_connectingLineColor, lineColor);
            pinColor = a.getColor(R.styleable.RangeBar_mrb_pinColor, pinColor);
            a.recycle();
        }
        if (tickInterval <= 0f || tickEnd <= tickStart) {
            throw new IllegalArgumentException("tickEnd must be above tickStart and tickInterval positive");
        }
        barPaint.setColor(0xFFCCCCCC);
        barPaint.setStrokeWidth(2 * density);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(4 * density);
        pinPaint.setColor(pinColor);
        leftIndex = 0;
        rightIndex = getTickCount() - 1;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public int getTickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    public float getTickStart() {
        return tickStart;
    }

    public float getTickEnd() {
        return tickEnd;
    }

    public float getTickInterval() {
        return tickInterval;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public String getLeftPinValue() {
        return valueAt(leftIndex);
    }

    public String getRightPinValue() {
        return valueAt(rightIndex);
    }

    /** Moves both pins to the given tick indices and reports the change. */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        if (indexOutOfRange(leftPinIndex, rightPinIndex)) {
            throw new IllegalArgumentException("Pin index left " + leftPinIndex + ", or right " + rightPinIndex
                    + " is out of bounds. Check that it is greater than the minimum (0) and less than the maximum index ("
                    + (getTickCount() - 1) + ")");
        }
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        invalidate();
        notifyRangeChanged();
    }

    /** Moves both pins to the ticks of the given values and reports the change. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        setRangePinsByIndices(Math.round((leftPinValue - tickStart) / tickInterval),
                Math.round((rightPinValue - tickStart) / tickInterval));
    }

    /** For a single-pin bar: moves the pin to the tick index. */
    public void setSeekPinByIndex(int pinIndex) {
        setRangePinsByIndices(0, pinIndex);
    }

    private boolean indexOutOfRange(int left, int right) {
        int last = getTickCount() - 1;
        return left < 0 || left > last || right < 0 || right > last || left > right;
    }

    private String valueAt(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private void notifyRangeChanged() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
    }

    private float barLeft() {
        return getPaddingLeft() + 12 * density;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    private float xOf(int index) {
        int last = Math.max(1, getTickCount() - 1);
        return barLeft() + (barRight() - barLeft()) * index / last;
    }

    private int indexAt(float x) {
        float width = barRight() - barLeft();
        if (width <= 0) return 0;
        float fraction = Math.max(0f, Math.min(1f, (x - barLeft()) / width));
        return Math.round(fraction * (getTickCount() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) (48 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        float radius = 8 * density;
        // The stub draws a plain bar and line and shows the pins as bare circles that never show
        // their value, unlike the library, whose pins display their value as a label.
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        float leftX = isRangeBar ? xOf(leftIndex) : barLeft();
        canvas.drawLine(leftX, y, xOf(rightIndex), y, linePaint);
        if (isRangeBar) canvas.drawCircle(xOf(leftIndex), y, radius, pinPaint);
        canvas.drawCircle(xOf(rightIndex), y, radius, pinPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                draggingLeft = isRangeBar && Math.abs(x - xOf(leftIndex)) < Math.abs(x - xOf(rightIndex));
                dragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onTouchStarted(this);
                movePinTo(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging) movePinTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) listener.onTouchEnded(this);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void movePinTo(float x) {
        int index = indexAt(x);
        int newLeft = leftIndex;
        int newRight = rightIndex;
        if (draggingLeft) newLeft = Math.min(index, rightIndex);
        else newRight = Math.max(index, isRangeBar ? leftIndex : 0);
        if (newLeft == leftIndex && newRight == rightIndex) return;
        leftIndex = newLeft;
        rightIndex = newRight;
        invalidate();
        notifyRangeChanged();
    }
}
