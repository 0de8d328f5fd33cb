/*
 * Binds row_item_reward_text, a layout whose root is itself a single TextView, so text and the
 * root are the same view object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;

public final class RewardTextItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private RewardTextItemBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static RewardTextItemBinding bind(View rootView) {
    // A null view is refused with the message rootView; any other view that is not a TextView
    // fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;
    return new RewardTextItemBinding((TextView) rootView, text);
  }

  public static RewardTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true, the row is added
    // by addView.
    View root = inflater.inflate(R.layout.row_item_reward_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
