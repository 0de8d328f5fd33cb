/*
 * Draws dashed horizontal lines under RecyclerView rows, with options to skip the line below the
 * first and the last attached child. All lines go into one Path, which is drawn with a single
 * call.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DashedDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private boolean drawFirst;
    private boolean drawLast;

    /**
     * colorRes is a color resource id resolved once here; lines are 2 px wide, with 10 px dashes
     * and 10 px gaps.
     */
    public DashedDividerDecoration(Context context, int colorRes, boolean drawFirst, boolean drawLast) {
        this.drawFirst = drawFirst;
        this.drawLast = drawLast;
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        DashPathEffect dashPath = new DashPathEffect(new float[]{10, 10}, 0);
        paint.setPathEffect(dashPath);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float left = parent.getPaddingLeft();
        float right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        // With 5 children and both flags false, i runs from 1 to 3 and lines go under children 1,
        // 2 and 3; with no children the loop does not run.
        int startIndex = drawFirst ? 0 : 1;
        int endIndex = drawLast ? childCount : childCount - 1;

        Path path = new Path();
        for (int i = startIndex; i < endIndex; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            float y = child.getBottom() + params.bottomMargin;
            path.moveTo(left, y);
            path.lineTo(right, y);
        }
        c.drawPath(path, paint);
    }
}
