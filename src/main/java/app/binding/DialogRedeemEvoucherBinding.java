/*
 * Binds the dialog_redeem_evoucher layout, whose LinearLayout root holds two MaterialButtons,
 * three TextInputEditTexts with their wrapping input layouts, a QR image view, an llExtraSales
 * container and a voucher code text view. inflate builds the view tree and passes it to bind,
 * which resolves eleven child ids in a fixed order. The binding is returned only when every one is
 * found; otherwise bind throws, naming the first absent id. Callers then work through the public
 * fields, which point at views inside getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.InputTextLayoutNoHint;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogRedeemEvoucherBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton btCancel;

  public final MaterialButton btYes;

  public final TextInputEditText etAmount;

  public final TextInputEditText etBillNumber;

  public final TextInputEditText etCashierCode;

  public final AppCompatImageView ivQrCode;

  public final LinearLayout llExtraSales;

  public final AppCompatTextView tvEVoucherCode;

  private DialogRedeemEvoucherBinding(LinearLayout rootView, MaterialButton btCancel,
      MaterialButton btYes, TextInputEditText etAmount, TextInputEditText etBillNumber,
      TextInputEditText etCashierCode, AppCompatImageView ivQrCode, LinearLayout rootLayout,
      LinearLayout llExtraSales, TextInputLayout tilAmount, TextInputLayout tilBillNumber,
      InputTextLayoutNoHint tilCashierCode, AppCompatTextView tvEVoucherCode) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btYes = btYes;
    this.etAmount = etAmount;
    this.etBillNumber = etBillNumber;
    this.etCashierCode = etCashierCode;
    this.ivQrCode = ivQrCode;
    this.llExtraSales = llExtraSales;
    this.tvEVoucherCode = tvEVoucherCode;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each branch assigns id before its lookup, so id names the child being sought when a null is
   * seen. The chain runs btCancel, btYes, etAmount, etBillNumber, etCashierCode, ivQrCode,
   * llExtraSales, tilAmount, tilBillNumber, tilCashierCode, tvEVoucherCode.
   */
  public static DialogRedeemEvoucherBinding bind(View rootView) {
    int id = R.id.btCancel;
    MaterialButton btCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btCancel);
    if (btCancel != null) {
      id = R.id.btYes;
      MaterialButton btYes = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btYes);
      if (btYes != null) {
        id = R.id.etAmount;
        TextInputEditText etAmount = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.etAmount);
        if (etAmount != null) {
          id = R.id.etBillNumber;
          TextInputEditText etBillNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.etBillNumber);
          if (etBillNumber != null) {
            id = R.id.etCashierCode;
            TextInputEditText etCashierCode = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.etCashierCode);
            if (etCashierCode != null) {
              id = R.id.ivQrCode;
              AppCompatImageView ivQrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivQrCode);
              if (ivQrCode != null) {
                // The root cast comes after the first six lookups. A root that is not a
                // LinearLayout therefore still reports a missing button, input or image first, and
                // only then fails with ClassCastException.
                LinearLayout rootView_ = (LinearLayout) rootView;
                id = R.id.llExtraSales;
                LinearLayout llExtraSales = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llExtraSales);
                if (llExtraSales != null) {
                  id = R.id.tilAmount;
                  TextInputLayout tilAmount = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tilAmount);
                  if (tilAmount != null) {
                    id = R.id.tilBillNumber;
                    TextInputLayout tilBillNumber = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tilBillNumber);
                    if (tilBillNumber != null) {
                      id = R.id.tilCashierCode;
                      // tilCashierCode must be an InputTextLayoutNoHint or a subclass of it,
                      // unlike tilAmount and tilBillNumber, which need only be TextInputLayout.
                      // Any other type here throws ClassCastException.
                      InputTextLayoutNoHint tilCashierCode = (InputTextLayoutNoHint) ViewBindings.findChildViewById(rootView, R.id.tilCashierCode
                          );
                      if (tilCashierCode != null) {
                        id = R.id.tvEVoucherCode;
                        AppCompatTextView tvEVoucherCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvEVoucherCode);
                        if (tvEVoucherCode != null) {
                          // The same root object is passed twice, once as rootView and once as the
                          // root layout argument.
                          return new DialogRedeemEvoucherBinding(rootView_, btCancel, btYes, etAmount, etBillNumber, etCashierCode, ivQrCode, rootView_, llExtraSales, tilAmount, tilBillNumber, tilCashierCode, tvEVoucherCode);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: with every other child present but tvEVoucherCode absent, id ends as
    // R.id.tvEVoucherCode and the NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogRedeemEvoucherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly. With attachToParent true, addView attaches the root
    // afterwards, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_redeem_evoucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
