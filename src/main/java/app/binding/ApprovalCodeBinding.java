/*
 * Wraps an inflated approval-code layout whose root is a ConstraintLayout and exposes its
 * copy-code row, barcode image and code text as fields. bind looks up each required child in a
 * fixed order, then either builds the holder or throws an error naming the first child it could
 * not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ApprovalCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout copyCode;

  @NonNull
  public final AppCompatImageView ivBarcode;

  @NonNull
  public final AppCompatTextView tvApprovalCode;

  private ApprovalCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout copyCode, @NonNull AppCompatImageView ivBarcode,
      @NonNull AppCompatTextView tvApprovalCode) {
    this.rootView = rootView;
    this.copyCode = copyCode;
    this.ivBarcode = ivBarcode;
    this.tvApprovalCode = tvApprovalCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalCodeBinding bind(@NonNull View view) {
    // Set to the id about to be searched before each lookup, so after a null result it still holds
    // the resource id of the first missing child.
    int id;
    missingId: {
      id = R.id.copyCode;
      LinearLayout copyCode = (LinearLayout) ViewBindings.findChildViewById(view, R.id.copyCode);
      if (copyCode != null) {
        id = R.id.ivBarcode;
        AppCompatImageView ivBarcode = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivBarcode);
        if (ivBarcode != null) {
          id = R.id.tvApprovalCode;
          AppCompatTextView tvApprovalCode = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvApprovalCode);
          if (tvApprovalCode != null) {
            // The root cast assumes the layout's top view is a ConstraintLayout; any other root
            // type fails here with a ClassCastException instead of the missing-view error.
            return new ApprovalCodeBinding((ConstraintLayout) view, copyCode, ivBarcode,
                tvApprovalCode);
          }
          break missingId;
        }
        break missingId;
      }
    }
    // Reached only through break missingId. For example, if copyCode is found but ivBarcode is
    // not, id is R.id.ivBarcode and the message carries that resource name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
