/*
 * Binds an address row whose root is a ConstraintLayout. bind looks up three buttons and three
 * text views by resource ID under the view it is given. If all six are found, it wraps them with
 * the root in a holder whose fields are final, and callers then read those public fields. If any
 * is missing, bind stops at the first missing ID and throws a NullPointerException that names it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressItemBinding2 implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot; every public field below was found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final AppCompatTextView addressTypeText;

  @NonNull
  public final AppCompatTextView recipientText;

  @NonNull
  public final AppCompatTextView shippingAddressText;

  private AddressItemBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btDelete,
      @NonNull MaterialButton btEdit, @NonNull MaterialButton btPrimary,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView tvAddressType,
      @NonNull AppCompatTextView tvRecipient, @NonNull AppCompatTextView tvShippingAddress) {
    this.rootView = rootView;
    this.deleteButton = btDelete;
    this.editButton = btEdit;
    this.primaryButton = btPrimary;
    this.addressTypeText = tvAddressType;
    this.recipientText = tvRecipient;
    this.shippingAddressText = tvShippingAddress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores its ID in i before searching. When a check fails, control falls out of every
   * enclosing if with i still holding the ID that was not found, and the early return is reached
   * only when all six views exist.
   */
  public static @NonNull AddressItemBinding2 bind(View view) {
      int i = R.id.btDelete;
      MaterialButton deleteButton = ViewBindings.findChildViewById(view, i);
      if (deleteButton != null) {
          i = R.id.btEdit;
          MaterialButton editButton = ViewBindings.findChildViewById(view, i);
          if (editButton != null) {
              i = R.id.btPrimary;
              MaterialButton primaryButton = ViewBindings.findChildViewById(view, i);
              if (primaryButton != null) {
                  // The cast requires the bound view itself to be a ConstraintLayout; any other
                  // root type makes bind fail with ClassCastException instead of the missing-view
                  // error.
                  ConstraintLayout root = (ConstraintLayout) view;
                  i = R.id.tvAddressType;
                  AppCompatTextView addressTypeText = ViewBindings.findChildViewById(view, i);
                  if (addressTypeText != null) {
                      i = R.id.tvRecipient;
                      AppCompatTextView recipientText = ViewBindings.findChildViewById(view, i);
                      if (recipientText != null) {
                          i = R.id.tvShippingAddress;
                          AppCompatTextView shippingAddressText = ViewBindings.findChildViewById(view, i);
                          if (shippingAddressText != null) {
                              return new AddressItemBinding2((ConstraintLayout) view, deleteButton, editButton, primaryButton, root, addressTypeText, recipientText, shippingAddressText);
                          }
                      }
                  }
              }
          }
      }
      // Example: if btDelete and btEdit are found but btPrimary is not, i equals R.id.btPrimary
      // here, and the message ends with that ID's full resource name.
      String missingId = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
