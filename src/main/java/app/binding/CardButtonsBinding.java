/*
 * Binds a layout whose root is a TableLayout and exposes that single view as both getRoot() and
 * tableLayout. inflate() builds the layout under an optional parent and returns bind()'s result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.eldarel.tsumoro.R;

/**
 * Binds view for {@link R.layout#fragment_card_buttons}.
 */
public final class CardButtonsBinding implements androidx.viewbinding.ViewBinding {
  private final TableLayout root;

  public final TableLayout tableLayout;

  private CardButtonsBinding(TableLayout root, TableLayout tableLayout) {
    this.root = root;
    this.tableLayout = tableLayout;
  }

  public TableLayout getRoot() {
    return root;
  }

  public static CardButtonsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, and a root of any other type fails the cast.
    TableLayout tableLayout = (TableLayout) rootView;
    return new CardButtonsBinding((TableLayout) rootView, tableLayout);
  }

  public static CardButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach and returns the new root itself. The parent is then
    // used only when attaching is requested, and it must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_card_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
