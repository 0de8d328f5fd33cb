/*
 * Draws a TextView as a dark rounded bubble with white text and a triangular arrow on its right
 * edge. init sets sizes and padding from a 7dp arrow size. onMeasure fits the bubble rectangle and
 * arrow path to the measured size, and onDraw paints both before the text. The arrow's corner
 * points come from ArrowGeometry.pointAtAngle, relative to the tip.
 */
package app.ui.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.TextView;

import geometry.ArrowGeometry;

public class SpeechBubbleView extends TextView {

    private Paint paint;
    private RectF bounds;
    private float radius;
    private float arrowSize;
    private PointF tip;
    private PointF topPoint;
    private PointF bottomPoint;
    private Path arrowPath;

    public SpeechBubbleView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setTextColor(Color.WHITE);
        this.bounds = new RectF();

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.DKGRAY);
        this.paint.setStyle(Paint.Style.FILL);

        // At density 2, 7dp is 14px, which gives a 7px corner radius.
        this.arrowSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getContext().getResources().getDisplayMetrics());
        this.radius = this.arrowSize / 2;
        // The right padding is one arrow size larger than the left so the text stays clear of the
        // arrow; at 14px this is 21, 14, 35, 14.
        setPadding((int) (arrowSize * 1.5d), (int) arrowSize, (int) (arrowSize * 2.5d), (int) arrowSize);

        tip = new PointF();
        topPoint = new PointF();
        bottomPoint = new PointF();
        arrowPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background shapes are drawn before super so the text lands on top.
        canvas.drawRoundRect(this.bounds, this.radius, this.radius, this.paint);
        canvas.drawPath(this.arrowPath, this.paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        setMeasuredDimension(width, height);

        // Left and top stay 0 from the empty RectF, so the bubble spans the view minus the arrow's
        // width on the right.
        this.bounds.right = (float) width - this.arrowSize;
        this.bounds.bottom = height;
        // The tip sits on the view's right edge at the bubble's vertical middle.
        this.tip.x = (float) width;
        this.tip.y = bounds.centerY();
        // Arrow corners on the right edge, pointing outwards from the bubble
        float side = (float) (this.arrowSize / Math.cos(45d));
        ArrowGeometry.pointAtAngle(side, 225, this.tip, this.topPoint);
        ArrowGeometry.pointAtAngle(side, 135, this.tip, this.bottomPoint);
        this.arrowPath.moveTo(this.topPoint.x, this.topPoint.y);
        this.arrowPath.lineTo(this.tip.x, this.tip.y);
        this.arrowPath.lineTo(this.bottomPoint.x, this.bottomPoint.y);
        this.arrowPath.close();
    }
}
