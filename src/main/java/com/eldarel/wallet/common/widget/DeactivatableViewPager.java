/*
 * Lets paging gestures be switched off at runtime; while disabled, neither touch hook hands the
 * event to the pager's swipe handling.
 */
package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DeactivatableViewPager extends ViewPager
{
    private boolean pagingEnabled;

    public DeactivatableViewPager (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent (MotionEvent event)
    {
        // Equivalent to pagingEnabled && super.onInterceptTouchEvent(event); short-circuiting
        // skips the pager's logic entirely while disabled, so child views keep getting touches.
        return !(!this.pagingEnabled || (!super.onInterceptTouchEvent (event)));
    }

    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
        return !(!this.pagingEnabled || (!super.onTouchEvent (event)));
    }

    public void setPagingEnabled (boolean enabled) { this.pagingEnabled = enabled; }
}
