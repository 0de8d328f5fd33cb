/*
 * Holds typed references to the keyword field, close icon and result list of the
 * activity_here_place_name layout. Either inflate overload builds the tree and passes it to bind.
 * bind looks up the three children in order and throws, naming the first missing id. The
 * one-argument overload forwards with no parent and no attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HerePlaceNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  private HerePlaceNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etKeyword,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.etKeyword = etKeyword;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HerePlaceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and false means
    // nothing is attached. Placing the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HerePlaceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; it is added below only when attachToParent is
    // true, and bind runs in either case.
    View root = inflater.inflate(R.layout.activity_here_place_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HerePlaceNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is snake_case (et_keyword), unlike the camelCase ids of the other two views, while
      // the field is still named etKeyword.
      id = R.id.et_keyword;
      EditText etKeyword = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_keyword);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new HerePlaceNameBinding((LinearLayout) rootView, etKeyword, ivClose, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
