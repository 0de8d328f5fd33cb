package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R.ViewIds;

/**
 * Binds one onboarding page with an image, a description and a title. The root is cast early but
 * not stored.
 */
public final class OnBoardBinding implements u4.a_2 {
    public final AppCompatImageView onBoardImage;
    public final AppCompatTextView descriptionView;
    public final AppCompatTextView titleView;

    /**
     * rootView and rootConstraint are the same object, as bind passes it twice. Neither is kept.
     */
    private OnBoardBinding(ConstraintLayout rootView, ConstraintLayout rootConstraint, AppCompatImageView onBoardImage, AppCompatTextView tvDescription, AppCompatTextView tvTitle) {
        this.onBoardImage = onBoardImage;
        this.descriptionView = tvDescription;
        this.titleView = tvTitle;
    }

    public static OnBoardBinding bind(View rootView) {
        // Casting before the lookups means a wrong root type fails before any missing-view check.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int missingId = ViewIds.ivOnBoard;
        AppCompatImageView ivOnBoard = (AppCompatImageView) u4.b_2.a(rootView, ViewIds.ivOnBoard);
        if (ivOnBoard != null) {
            // tvDesc is required here and stored as descriptionView. A layout without this id
            // makes bind throw.
            missingId = ViewIds.tvDesc;
            AppCompatTextView tvDesc = (AppCompatTextView) u4.b_2.a(rootView, ViewIds.tvDesc);
            if (tvDesc != null) {
                missingId = ViewIds.tvTitle;
                AppCompatTextView tvTitle = (AppCompatTextView) u4.b_2.a(rootView, ViewIds.tvTitle);
                if (tvTitle != null) {
                    return new OnBoardBinding(constraintLayout, constraintLayout, ivOnBoard, tvDesc, tvTitle);
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
