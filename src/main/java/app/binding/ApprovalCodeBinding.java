package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Holds the approval code views. The root must be a ConstraintLayout; it is cast only after all
 * three children are found.
 */
public final class ApprovalCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout copyCode;

  @NonNull
  public final AppCompatImageView ivBarcode;

  @NonNull
  public final AppCompatTextView tvApprovalCode;

  private ApprovalCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout copyCode, @NonNull AppCompatImageView ivBarcode,
      @NonNull AppCompatTextView tvApprovalCode) {
    this.copyCode = copyCode;
    this.ivBarcode = ivBarcode;
    this.tvApprovalCode = tvApprovalCode;
  }

  @NonNull
  public static ApprovalCodeBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Lookups run in the order copyCode, ivBarcode, tvApprovalCode. The first one absent is the
      // view named in the exception.
      id = R.ViewIds.copyCode;
      LinearLayout copyCode = (LinearLayout) ViewBindings.findChildViewById(view, R.ViewIds.copyCode);
      if (copyCode != null) {
        id = R.ViewIds.ivBarcode;
        AppCompatImageView ivBarcode = (AppCompatImageView) ViewBindings.findChildViewById(view, R.ViewIds.ivBarcode);
        if (ivBarcode != null) {
          id = R.ViewIds.tvApprovalCode;
          AppCompatTextView tvApprovalCode = (AppCompatTextView) ViewBindings.findChildViewById(view, R.ViewIds.tvApprovalCode);
          if (tvApprovalCode != null) {
            return new ApprovalCodeBinding((ConstraintLayout) view, copyCode, ivBarcode,
                tvApprovalCode);
          }
          break missingId;
        }
        break missingId;
      }
    }
    // getResourceName also throws if the id is not a known resource, which replaces the intended
    // message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
