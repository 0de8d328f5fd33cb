/*
 * Wraps a view that is itself the BottomSheetListView. bind() rejects null with a
 * NullPointerException, casts the view and stores that one object as both root and listView.
 */
package app.binding;

import android.view.View;

import com.eldarel.wallet.common.BottomSheetListView;

public final class BottomSheetListBinding implements androidx.viewbinding.ViewBinding {
  private final BottomSheetListView rootView;

  public final BottomSheetListView listView;

  private BottomSheetListBinding(BottomSheetListView rootView,
      BottomSheetListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  public BottomSheetListView getRoot() {
    return rootView;
  }

  public static BottomSheetListBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of another type fails this cast with ClassCastException.
    BottomSheetListView listView = (BottomSheetListView) rootView;
    return new BottomSheetListBinding((BottomSheetListView) rootView, listView);
  }
}
