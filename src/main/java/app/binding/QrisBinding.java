/*
 * Binds a QRIS payment screen with a ConstraintLayout root and exposes order buttons, a back icon,
 * the QR image, an expiry row, a scroll container, a toolbar row and the amount and timer texts.
 * inflate builds the layout and passes the new root to bind. bind checks two buttons, casts the
 * root, then checks ten more children. The first missing one stops the search and its id is named
 * in a NullPointerException. The toolbar here is a LinearLayout, so code that expects a Toolbar
 * widget under that id would fail the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bCheckOrder;

  @NonNull
  public final Button bNewOrder;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivQR;

  @NonNull
  public final LinearLayout llExpired;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTimer;

  /**
   * llQrisMain and rootView are the same object, since bind passes its one casted root view into
   * both.
   */
  private QrisBinding(@NonNull ConstraintLayout rootView, @NonNull Button bCheckOrder,
      @NonNull Button bNewOrder, @NonNull ConstraintLayout llQrisMain, @NonNull CardView cvInfo,
      @NonNull CardView cvQR, @NonNull AppCompatImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivQR, @NonNull LinearLayout llExpired, @NonNull LinearLayout llInfo,
      @NonNull ConstraintLayout llQr, @NonNull NestedScrollView svContent,
      @NonNull LinearLayout toolbar, @NonNull TextView tvAmount, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.bCheckOrder = bCheckOrder;
    this.bNewOrder = bNewOrder;
    this.ivBack = ivBack;
    this.ivQR = ivQR;
    this.llExpired = llExpired;
    this.svContent = svContent;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisBinding bind(@NonNull View view) {
    // Written before each of the twelve child lookups, so after a break it holds the id of the
    // lookup that returned null.
    int id;
    missingId: {
      id = R.id.bCheckOrder;
      Button bCheckOrder = (Button) ViewBindings.findChildViewById(view, R.id.bCheckOrder);
      if (bCheckOrder != null) {
        id = R.id.bNewOrder;
        Button bNewOrder = (Button) ViewBindings.findChildViewById(view, R.id.bNewOrder);
        if (bNewOrder != null) {
          // This is the root itself, not a child lookup, so id is not updated for it. Because it
          // sits after the two button lookups, a root that is not a ConstraintLayout fails only
          // after both buttons were found.
          ConstraintLayout llQrisMain = (ConstraintLayout) view;
          id = R.id.cvInfo;
          CardView cvInfo = (CardView) ViewBindings.findChildViewById(view, R.id.cvInfo);
          if (cvInfo != null) {
            id = R.id.cvQR;
            CardView cvQR = (CardView) ViewBindings.findChildViewById(view, R.id.cvQR);
            if (cvQR != null) {
              id = R.id.ivBack;
              AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivBack);
              if (ivBack != null) {
                id = R.id.ivBg;
                ImageView ivBg = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBg);
                if (ivBg != null) {
                  id = R.id.ivQR;
                  // ivQR is cast to ImageView while ivBack uses AppCompatImageView; both casts
                  // succeed for an AppCompatImageView, but a plain ImageView under ivBack would
                  // throw.
                  ImageView ivQR = (ImageView) ViewBindings.findChildViewById(view, R.id.ivQR);
                  if (ivQR != null) {
                    id = R.id.llExpired;
                    LinearLayout llExpired = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llExpired);
                    if (llExpired != null) {
                      id = R.id.llInfo;
                      LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llInfo);
                      if (llInfo != null) {
                        id = R.id.llQr;
                        ConstraintLayout llQr = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.llQr);
                        if (llQr != null) {
                          id = R.id.svContent;
                          NestedScrollView svContent = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.svContent);
                          if (svContent != null) {
                            id = R.id.toolbar;
                            // The view under the toolbar id must be a LinearLayout for this cast
                            // to succeed.
                            LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                              id = R.id.tvAmount;
                              TextView tvAmount = (TextView) ViewBindings.findChildViewById(view, R.id.tvAmount);
                              if (tvAmount != null) {
                                id = R.id.tvTimer;
                                TextView tvTimer = (TextView) ViewBindings.findChildViewById(view, R.id.tvTimer);
                                if (tvTimer != null) {
                                  // Reached only after all twelve children are found. view is cast
                                  // again here, giving the same object already held as llQrisMain.
                                  return new QrisBinding((ConstraintLayout) view, bCheckOrder,
                                      bNewOrder, llQrisMain, cvInfo, cvQR, ivBack, ivBg, ivQR,
                                      llExpired, llInfo, llQr, svContent, toolbar, tvAmount, tvTimer);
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
    // For example, with ivBg and tvTimer both missing, the search stops at ivBg, so only R.id.ivBg
    // is reported and tvTimer is never searched.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static QrisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false and attaches by hand below, so inflate returns the fragment layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_qris, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
