/*
 * Wraps a RelativeLayout root that has no bound children, exposing it only through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ContactItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private ContactItemBinding(RelativeLayout rootView, RelativeLayout rootLayout) {
    this.rootView = rootView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ContactItemBinding bind(View rootView) {
    // A null view is rejected here, so bind never produces a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rootLayout = (RelativeLayout) rootView;
    return new ContactItemBinding(rootLayout, rootLayout);
  }
}
