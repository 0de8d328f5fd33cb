/*
 * Wraps an onboarding page view. bind casts the root to ConstraintLayout, then requires the image,
 * description and title descendants in that order, and stores them in public fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

public final class OnBoardBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

    public final AppCompatImageView onBoardImage;
    public final AppCompatTextView descriptionView;
    public final AppCompatTextView titleView;

    /**
     * rootConstraint receives the same object as rootView and is not stored; tvDescription and
     * tvTitle go into descriptionView and titleView.
     */
    private OnBoardBinding(ConstraintLayout rootView, ConstraintLayout rootConstraint, AppCompatImageView onBoardImage, AppCompatTextView tvDescription, AppCompatTextView tvTitle) {
    this.rootView = rootView;
        this.onBoardImage = onBoardImage;
        this.descriptionView = tvDescription;
        this.titleView = tvTitle;
    }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static OnBoardBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when all the children are present.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // missingId holds the id of the lookup in progress, so the thrown message names the first
        // child that is absent.
        int missingId = R.id.ivOnBoard;
        AppCompatImageView ivOnBoard = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivOnBoard);
        if (ivOnBoard != null) {
            missingId = R.id.tvDesc;
            AppCompatTextView tvDesc = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvDesc);
            if (tvDesc != null) {
                missingId = R.id.tvTitle;
                AppCompatTextView tvTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                if (tvTitle != null) {
                    return new OnBoardBinding(constraintLayout, constraintLayout, ivOnBoard, tvDesc, tvTitle);
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
