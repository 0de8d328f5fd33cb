/*
 * Binds the barcode scan screen, whose root is a CoordinatorLayout, and exposes only its close
 * button. bind still requires four children, btClose, flContent, the point-to-barcode text and
 * lyTopAction, and throws on the first one that is absent. Only btClose is kept as a field, so the
 * other views are reached through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class ScanBarcodeBinding implements ViewBinding {

  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final AppCompatImageView btClose;

  /**
   * flContent, pointToBarcodeText and lyTopAction are received because bind checks that they
   * exist, but they are not stored.
   */
  private ScanBarcodeBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btClose,
      @NonNull FrameLayout flContent,
      @NonNull TextView pointToBarcodeText,
      @NonNull ConstraintLayout lyTopAction) {
    this.rootView = rootView;
    this.btClose = btClose;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBarcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btClose;
      AppCompatImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // This id is fragment_scan_text_point_to_barcode, so a missing view is reported under that
      // name rather than as pointToBarcodeText.
      id = R.id.fragment_scan_text_point_to_barcode;
      TextView pointToBarcodeText = ViewBindings.findChildViewById(rootView, id);
      if (pointToBarcodeText == null) {
        break missingId;
      }

      id = R.id.lyTopAction;
      ConstraintLayout lyTopAction = ViewBindings.findChildViewById(rootView, id);
      if (lyTopAction == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; other types throw ClassCastException after all
      // lookups pass.
      return new ScanBarcodeBinding((CoordinatorLayout) rootView, btClose, flContent,
          pointToBarcodeText, lyTopAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
