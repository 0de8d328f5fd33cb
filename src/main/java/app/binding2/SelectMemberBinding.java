/*
 * Provides typed handles to a dialog layout with add and close buttons and a RecyclerView of
 * members. inflate builds the layout and passes its root to bind. bind requires five children,
 * textView4 and textView8 among them, and throws with the name of the first missing id when any
 * lookup fails.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.catalog.R;

public final class SelectMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final Button close;

  @NonNull
  public final RecyclerView members;

  /**
   * bind supplies the arguments by position. add and close are both Button, so swapping them
   * compiles but wires each field to the other button.
   */
  private SelectMemberBinding(@NonNull ConstraintLayout rootView, @NonNull Button add,
      @NonNull Button close, @NonNull RecyclerView members, @NonNull TextView textView4,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.add = add;
    this.close = close;
    this.members = members;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the dialog root rather than parent, so bind always
    // receives that root. The optional addView attaches it afterwards.
    View root = inflater.inflate(R.layout.dialog_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bAdd;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.bClose;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rvMembers;
      RecyclerView members = ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      // textView4 and textView8 are required. If either is absent, bind throws even when both
      // buttons and the list exist.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new SelectMemberBinding((ConstraintLayout) rootView, add, close, members, textView4,
          textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
