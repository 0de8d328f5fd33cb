/*
 * Binds a checkbox question row. bind() looks up the info label, the checkbox container and the
 * question text under a LinearLayout root, and fails fast if any of them is absent. inflate()
 * creates the row and feeds it to bind(). Each view is found once and kept in a public final
 * field, so callers reach it without searching again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.eldarel.tsumoro.R;

/**
 * Binds view for {@link R.layout#row_item_input_checkbox}.
 */
public final class CheckboxQuestionBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout root;

  public final AppCompatTextView infoLabel;

  public final LinearLayout checkboxContainer;

  public final TextView questionText;

  private CheckboxQuestionBinding(LinearLayout root, AppCompatTextView infoLabel,
      LinearLayout checkboxContainer, TextView questionText) {
    this.root = root;
    this.infoLabel = infoLabel;
    this.checkboxContainer = checkboxContainer;
    this.questionText = questionText;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static CheckboxQuestionBinding bind(View rootView) {
    // id always holds the ID of the lookup just attempted, so after a break it names the first
    // view that was not found.
    int id;
    // Each null result breaks out of this labeled block and skips the constructor, landing on the
    // throw below. Reaching the return means all three views exist.
    missingId: {
      id = R.id.lbInfo;
      AppCompatTextView infoLabel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.llCheckbox;
      LinearLayout checkboxContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView questionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new CheckboxQuestionBinding((LinearLayout) rootView, infoLabel, checkboxContainer,
          questionText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which gives a readable
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CheckboxQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_input_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
