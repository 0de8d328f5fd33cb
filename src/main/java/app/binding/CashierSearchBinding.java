/*
 * Binds the views of a layout rooted at a CoordinatorLayout: close and search buttons, a code
 * input field, a QR image and a note text. bind looks up eight ids in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first id it cannot find.
 * flContent, the description container and lyTopAction must be present for bind to succeed, but
 * only five views are kept as public fields. The constructor is private, so bind, run on a view
 * tree the caller has already inflated, is the only way to get an instance.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CashierSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final AppCompatImageView btSearch;

  @NonNull
  public final TextInputEditText etCashierCode;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatTextView tvNote;

  /**
   * Takes every looked-up view, including the three layout containers, and is called only after
   * each one has passed its null check in bind.
   */
  private CashierSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btClose, @NonNull AppCompatImageView btSearch,
      @NonNull TextInputEditText etCashierCode, @NonNull FrameLayout flContent,
      @NonNull LinearLayout descriptionContainer, @NonNull AppCompatImageView ivQrCode,
      @NonNull ConstraintLayout lyTopAction, @NonNull AppCompatTextView tvNote) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btSearch = btSearch;
    this.etCashierCode = etCashierCode;
    this.ivQrCode = ivQrCode;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in the order written, so if both btSearch and tvNote are missing, only
   * btSearch is named, because the block exits before tvNote is looked up.
   */
  @NonNull
  public static CashierSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btClose;
      AppCompatImageView btClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btSearch;
      AppCompatImageView btSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.etCashierCode;
      TextInputEditText etCashierCode = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCashierCode == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The local is called descriptionContainer while its id is
      // fragment_scan_description_container, so that id name is what the error message shows when
      // this view is absent.
      id = R.id.fragment_scan_description_container;
      LinearLayout descriptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      AppCompatImageView ivQrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.lyTopAction;
      ConstraintLayout lyTopAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTopAction == null) {
        break missingId;
      }

      id = R.id.tvNote;
      AppCompatTextView tvNote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new CashierSearchBinding((CoordinatorLayout) rootView, btClose, btSearch, etCashierCode,
          flContent, descriptionContainer, ivQrCode, lyTopAction, tvNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
