/*
 * Wraps a one-view row whose root is itself the FileInputView, so getRoot and fileInput return the
 * same object. inflate builds the row and hands it to bind, which only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.FileInputView;

public final class FileInputRowBinding implements ViewBinding {
  @NonNull
  private final FileInputView rootView;

  @NonNull
  public final FileInputView fileInput;

  private FileInputRowBinding(@NonNull FileInputView rootView, @NonNull FileInputView fileInput) {
    this.rootView = rootView;
    this.fileInput = fileInput;
  }

  @Override
  @NonNull
  public FileInputView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise. Inflating with attach set to false and then adding the view makes the binding wrap
   * the row root, not the parent.
   */
  @NonNull
  public static FileInputRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_input_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileInputRowBinding bind(@NonNull View rootView) {
    // This check yields a named NullPointerException. A non-null root that is not a FileInputView
    // fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FileInputView fileInput = (FileInputView) rootView;

    return new FileInputRowBinding((FileInputView) rootView, fileInput);
  }
}
