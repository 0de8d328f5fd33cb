/*
 * Wraps a date-input row whose root view is itself the BirthdayInputTextView, so bind() only casts
 * the given view and exposes it both as the root and as birthdayInput. inflate() creates the view
 * from the layout and then hands it to bind().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.BirthdayInputTextView;

/**
 * Binds view for {@link R.layout#row_item_input_date}.
 */
public final class BirthdayInputBinding implements androidx.viewbinding.ViewBinding {
  private final BirthdayInputTextView root;

  public final BirthdayInputTextView birthdayInput;

  private BirthdayInputBinding(BirthdayInputTextView root,
      BirthdayInputTextView birthdayInput) {
    this.root = root;
    this.birthdayInput = birthdayInput;
  }

  public BirthdayInputTextView getRoot() {
    return root;
  }

  public static BirthdayInputBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up, so a view of any other type fails here with
    // ClassCastException.
    BirthdayInputTextView birthdayInput = (BirthdayInputTextView) rootView;
    return new BirthdayInputBinding((BirthdayInputTextView) rootView, birthdayInput);
  }

  public static BirthdayInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent.
    // Attaching is then done by hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_item_input_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
