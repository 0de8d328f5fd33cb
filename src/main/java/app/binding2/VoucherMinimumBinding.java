/*
 * Wraps a bottom-sheet layout with a constraint-layout root: a minimum-info text and buttons to
 * add an item or remove the voucher. inflate creates the layout and hands its root to bind. bind
 * requires five children, iv and tv1 among them, and throws naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.catalog.R;

public final class VoucherMinimumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addItem;

  @NonNull
  public final TextView minInfo;

  @NonNull
  public final Button removeVoucher;

  /**
   * addItem and removeVoucher are both Button and are passed by position, so their order here and
   * in bind must match. A swap would compile but cross the two click targets.
   */
  private VoucherMinimumBinding(@NonNull ConstraintLayout rootView, @NonNull Button addItem,
      @NonNull Button removeVoucher, @NonNull AppCompatImageView iv, @NonNull TextView tv1,
      @NonNull TextView minInfo) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.removeVoucher = removeVoucher;
    this.minInfo = minInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherMinimumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the sheet root rather than parent. addView then
    // attaches it only when asked, and bind always gets the sheet.
    View root = inflater.inflate(R.layout.bottom_sheet_voucher_minimum_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherMinimumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bAddItem;
      Button addItem = ViewBindings.findChildViewById(rootView, id);
      if (addItem == null) {
        break missingId;
      }

      id = R.id.bRemoveVoucher;
      Button removeVoucher = ViewBindings.findChildViewById(rootView, id);
      if (removeVoucher == null) {
        break missingId;
      }

      // iv and tv1 must be present as well. If iv is absent, bind throws naming iv even when both
      // buttons exist.
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvMinInfo;
      TextView minInfo = ViewBindings.findChildViewById(rootView, id);
      if (minInfo == null) {
        break missingId;
      }

      return new VoucherMinimumBinding((ConstraintLayout) rootView, addItem, removeVoucher, iv, tv1,
          minInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
