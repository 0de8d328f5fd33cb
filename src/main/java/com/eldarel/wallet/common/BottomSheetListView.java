/*
 * A ListView that takes every touch gesture for itself. Once its content is scrolled away from the
 * top, it asks its parent not to intercept, so the list scrolls instead of the parent.
 */
package com.eldarel.wallet.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {

  public BottomSheetListView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * Returning true means child row views never receive touches directly; every gesture goes to
   * onTouchEvent below.
   */
  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    return true;
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (isScrolledToEdge(this)) getParent().requestDisallowInterceptTouchEvent(true);
    return super.onTouchEvent(event);
  }

  public boolean isScrolledToEdge(AbsListView view) {
    // False for a missing or empty list; otherwise true unless the first child sits exactly at the top.
    if (view == null || view.getChildCount() <= 0) return false;
    boolean scrolledDown = view.getFirstVisiblePosition() != 0 || view.getChildAt(0).getTop() != 0;
    boolean scrolledToBottom = scrolledDown && view.getLastVisiblePosition() == view.getChildCount();
    return scrolledDown || scrolledToBottom;
  }
}
