/*
 * Binds an input layout under a ConstraintLayout root: an auto-complete text field, a constraint
 * Group, a contact icon, a dial-code text, an error text and a background view. bind resolves them
 * in that order and builds the instance only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_phone_number_input.xml: callers: com/eldarel/wallet/common/widget/PhoneNumberInputFragment.kt; caller layouts: fragment_phone_number_input,simple_list_item_1.
 */
public final class FragmentPhoneNumberInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView etInput;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * changing it affects all its members at once rather than one view.
   */
  @NonNull
  public final Group contactGroup;

  @NonNull
  public final AppCompatImageView contactIcon;

  @NonNull
  public final TextView dialCode;

  @NonNull
  public final TextView phoneError;

  /** The outlined box behind the dial code and the number; its drawable shows focus and error. */
  @NonNull
  public final View background;

  private FragmentPhoneNumberInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatAutoCompleteTextView etInput,
      @NonNull Group contactGroup,
      @NonNull AppCompatImageView contactIcon,
      @NonNull TextView dialCode,
      @NonNull TextView phoneError,
      @NonNull View background) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.contactGroup = contactGroup;
    this.contactIcon = contactIcon;
    this.dialCode = dialCode;
    this.phoneError = phoneError;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root that must be a ConstraintLayout; all six IDs must sit beneath it, not on the root
   * itself.
   */
  @NonNull
  public static FragmentPhoneNumberInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etInput;
      // The found view must be an AppCompatAutoCompleteTextView; a plain EditText under this ID
      // would make the assignment throw ClassCastException.
      AppCompatAutoCompleteTextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.contactGroup;
      Group contactGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactGroup == null) {
        break missingId;
      }

      id = R.id.contactIcon;
      AppCompatImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.dialCode;
      TextView dialCode = ViewBindings.findChildViewById(rootView, id);
      if (dialCode == null) {
        break missingId;
      }

      id = R.id.phoneError;
      TextView phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = R.id.background;
      // Checked last, so a layout missing both phoneError and background reports phoneError.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      return new FragmentPhoneNumberInputBinding((ConstraintLayout) rootView, etInput, contactGroup, contactIcon, dialCode, phoneError, background);
    }
    // Resolves the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
