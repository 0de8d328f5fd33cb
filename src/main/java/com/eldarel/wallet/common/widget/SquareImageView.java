/*
 * Image view that squares itself by copying its measured width into its height after the normal
 * measure pass.
 */
package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView
{
    public SquareImageView (Context context) { super(context); }

    public SquareImageView (Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure (widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth ();
        int height = getMeasuredHeight ();
        // Width always wins: 200x500 becomes 200x200 and 500x200 becomes 500x500, and the image
        // then fits those bounds by the view's scale type.
        if(width != height) {
            setMeasuredDimension (width, width);
        }
    }
}
