/*
 * Holds typed references to an e-voucher options dialog's views: a cancel Button, hide and remove
 * MaterialButtons, a separator and a reference code text under a ConstraintLayout root. The
 * inflate overloads create the layout and pass its root to bind. bind checks the five ids in field
 * order and throws at the first one absent, so the dialog code gets either every view or an
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/dialog_e_voucher_option.xml: callers: app/dialog/EvoucherOptionsDialog.kt; caller layouts: -.
 */
public final class DialogEVoucherOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final MaterialButton bHide;

  @NonNull
  public final MaterialButton bRemove;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvReferenceCode;

  private DialogEVoucherOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bCancel,
      @NonNull MaterialButton bHide,
      @NonNull MaterialButton bRemove,
      @NonNull View separator,
      @NonNull TextView tvReferenceCode) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bHide = bHide;
    this.bRemove = bRemove;
    this.separator = separator;
    this.tvReferenceCode = tvReferenceCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEVoucherOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEVoucherOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent only shapes the root's layout params, and attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.dialog_e_voucher_option, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEVoucherOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bCancel;
      Button bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.bHide;
      MaterialButton bHide = ViewBindings.findChildViewById(rootView, id);
      if (bHide == null) {
        break missingId;
      }

      id = R.id.bRemove;
      MaterialButton bRemove = ViewBindings.findChildViewById(rootView, id);
      if (bRemove == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is looked up as a plain View, so any view class under this id satisfies it.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvReferenceCode;
      TextView tvReferenceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceCode == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogEVoucherOptionBinding((ConstraintLayout) rootView, bCancel, bHide, bRemove, separator, tvReferenceCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
