/*
 * Constraint layout that measures normally and then forces its height to equal its measured width.
 */
package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SquareConstraintLayout extends ConstraintLayout {
  public SquareConstraintLayout (Context context, AttributeSet attrs) {
    super (context, attrs);
  }

  @Override
  protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure (widthMeasureSpec, heightMeasureSpec);

    int width = getMeasuredWidth ();
    int height = getMeasuredHeight ();
    // E.g. a 300x120 result becomes 300x300; children keep the sizes measured under the original
    // constraints.
    if (width != height) setMeasuredDimension (width, width);
  }
}
