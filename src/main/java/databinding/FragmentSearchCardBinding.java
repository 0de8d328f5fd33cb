/*
 * Gives direct, typed access to the views of the search card layout. The static bind takes the
 * layout's root view and looks up four children by id in a fixed order. It builds the binding only
 * when each one is found. The first missing id stops the lookup and raises a NullPointerException
 * that names that id's resource. The root itself is cast to ConstraintLayout and is what getRoot
 * returns.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_search_card.xml: callers: com/eldarel/wallet/ui/search/SearchCardFragment.kt; caller layouts: fragment_search_card.
 */
public final class FragmentSearchCardBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, unlike the child views, which are public final
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final TextInputEditText edKeyword;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentSearchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cancelButton,
      @NonNull TextInputEditText edKeyword,
      @NonNull RecyclerView paymentList,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.edKeyword = edKeyword;
    this.paymentList = paymentList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed; the error message below is built from it.
    int id;
    missingId: {
      id = R.id.cancelButton;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edKeyword;
      TextInputEditText edKeyword = ViewBindings.findChildViewById(rootView, id);
      if (edKeyword == null) {
        break missingId;
      }

      id = R.id.paymentList;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentSearchCardBinding((ConstraintLayout) rootView, cancelButton, edKeyword, paymentList, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
