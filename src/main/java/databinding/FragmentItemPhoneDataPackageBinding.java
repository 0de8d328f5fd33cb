/*
 * Binds a root view and three children (a back image, a text and a RecyclerView) into final typed
 * fields; bind looks them up in that order and throws a NullPointerException naming the first ID
 * it cannot find.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_item_phone_data_package.xml: callers: com/eldarel/catalog/ui/item/redeem/dataPackage/PhoneDataPackageRedemptionFragment.kt; caller layouts: fragment_item_phone_data_package.
 */
public final class FragmentItemPhoneDataPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentItemPhoneDataPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull TextView infoText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.infoText = infoText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, as the cast before construction requires; otherwise a
   * ClassCastException follows even when all three children exist.
   */
  @NonNull
  public static FragmentItemPhoneDataPackageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the failing ID, which skips the
    // constructor call.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentItemPhoneDataPackageBinding((ConstraintLayout) rootView, backButton, infoText, recyclerView);
    }
    // Example: if backButton and infoText are found but recyclerView is not, id still equals
    // R.id.recyclerView and the message ends with :id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
