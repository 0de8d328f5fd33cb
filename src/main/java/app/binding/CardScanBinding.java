/*
 * Binds a card-scan screen whose root is a CoordinatorLayout and exposes close and flash buttons,
 * a card input view, an action area and a number-input row. bind casts the root before any child
 * search, then checks eight children in order. It either builds the holder or throws an error
 * naming the first missing id. getRoot returns the same CoordinatorLayout that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.CardInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardScanBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btClose;

  @NonNull
  public final FloatingActionButton btFlash;

  @NonNull
  public final CardInputView civ;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final LinearLayout llInputNumber;

  /**
   * rootView and coordinatorLayout arrive as the same object, since bind passes its one casted
   * root into both parameters.
   */
  private CardScanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton btClose,
      @NonNull FloatingActionButton btFlash, @NonNull CardInputView civ,
      @NonNull ConstraintLayout clAction, @NonNull LinearLayout llInputNumber,
      @NonNull FrameLayout lyScanCamera, @NonNull AppCompatTextView textView26,
      @NonNull AppCompatTextView tvLabelScan) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btFlash = btFlash;
    this.civ = civ;
    this.clAction = clAction;
    this.llInputNumber = llInputNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScanBinding bind(@NonNull View view) {
    // The root cast happens before any lookup, so a layout whose top view is not a
    // CoordinatorLayout fails with a ClassCastException before any missing-view check runs.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
    int id;
    missingId: {
      // Written before each findChildViewById call so that a break leaves the id of the failed
      // lookup.
      id = R.id.btClose;
      FloatingActionButton btClose = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.btClose);
      if (btClose != null) {
        id = R.id.btFlash;
        FloatingActionButton btFlash = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.btFlash);
        if (btFlash != null) {
          id = R.id.civ;
          CardInputView civ = (CardInputView) ViewBindings.findChildViewById(view, R.id.civ);
          if (civ != null) {
            id = R.id.clAction;
            ConstraintLayout clAction = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clAction);
            if (clAction != null) {
              id = R.id.llInputNumber;
              LinearLayout llInputNumber = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llInputNumber);
              if (llInputNumber != null) {
                // The camera frame, the two label texts and the other children must all be
                // present; one of them missing stops bind just as a missing exposed view would.
                id = R.id.lyScanCamera;
                FrameLayout lyScanCamera = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lyScanCamera);
                if (lyScanCamera != null) {
                  id = R.id.textView26;
                  AppCompatTextView textView26 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textView26);
                  if (textView26 != null) {
                    id = R.id.tvLabelScan;
                    AppCompatTextView tvLabelScan = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvLabelScan);
                    if (tvLabelScan != null) {
                      // The root is passed twice, once as rootView and once as coordinatorLayout,
                      // so both refer to the inflated top view.
                      return new CardScanBinding(coordinatorLayout, coordinatorLayout, btClose, btFlash,
                          civ, clAction, llInputNumber, lyScanCamera, textView26, tvLabelScan);
                    }
                    break missingId;
                  }
                  break missingId;
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // For example, if all views up to llInputNumber are found but lyScanCamera is missing, id is
    // R.id.lyScanCamera and the message names it; textView26 and tvLabelScan are never searched.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
