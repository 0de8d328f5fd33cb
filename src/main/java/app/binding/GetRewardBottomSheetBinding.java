/*
 * Binds a bottom sheet that holds a button and two text inputs, each wrapped in a TextInputLayout.
 * inflate builds the view from the layout resource and hands it to bind. bind resolves five views
 * by ID and throws a NullPointerException naming the first one missing. The holder keeps only the
 * button and the two TextInputLayouts, yet both edit texts must also exist for binding to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GetRewardBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton getRewardsButton;

  @NonNull
  public final TextInputLayout transactionNumberLayout;

  @NonNull
  public final TextInputLayout uniqueCodeLayout;

  private GetRewardBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGetRewards, @NonNull TextInputEditText etTransactionNumber,
      @NonNull TextInputEditText etUniqueCode, @NonNull TextInputLayout tilTransactionNumber,
      @NonNull TextInputLayout tilUniqueCode) {
    this.rootView = rootView;
    this.getRewardsButton = btnGetRewards;
    this.transactionNumberLayout = tilTransactionNumber;
    this.uniqueCodeLayout = tilUniqueCode;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order: the button, both edit texts, then both layouts. Because i is
   * updated before each search, the error message names the first absent view, for example
   * R.id.etUniqueCode when only that one is missing.
   */
  public static @NonNull GetRewardBottomSheetBinding bind(View view) {
      int i = R.id.btnGetRewards;
      MaterialButton getRewardsButton = ViewBindings.findChildViewById(view, i);
      if (getRewardsButton != null) {
          i = R.id.etTransactionNumber;
          TextInputEditText transactionNumberText = ViewBindings.findChildViewById(view, i);
          if (transactionNumberText != null) {
              i = R.id.etUniqueCode;
              TextInputEditText uniqueCodeText = ViewBindings.findChildViewById(view, i);
              if (uniqueCodeText != null) {
                  i = R.id.tilTransactionNumber;
                  TextInputLayout transactionNumberLayout = ViewBindings.findChildViewById(view, i);
                  if (transactionNumberLayout != null) {
                      i = R.id.tilUniqueCode;
                      TextInputLayout uniqueCodeLayout = ViewBindings.findChildViewById(view, i);
                      if (uniqueCodeLayout != null) {
                          return new GetRewardBottomSheetBinding((LinearLayout) view, getRewardsButton, transactionNumberText, uniqueCodeText, transactionNumberLayout, uniqueCodeLayout);
                      }
                  }
              }
          }
      }
      String missingId = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GetRewardBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the inflated view itself rather than the parent,
      // which bind needs as its root. Here parent only supplies layout parameters, and attaching
      // happens separately below.
      View view = inflater.inflate(R.layout.bottom_sheet_get_reward, parent, false);
      // With attachToParent true, parent must not be null, since addView is called on it directly.
      if (attachToParent) {
          parent.addView(view);
      }
      return bind(view);
  }
}
