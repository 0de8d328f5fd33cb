package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import u4.a_2;
import u4.b_2;

/**
 * Binding for the file-source bottom sheet; the title layout and title text are required but not
 * stored.
 */
public final class BottomSheetFileBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final TextView fileText;

  @NonNull
  public final TextView galleryText;

  private BottomSheetFileBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatImageView closeIcon,
      @NonNull TextView cameraText, @NonNull TextView fileText, @NonNull TextView galleryText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.cameraText = cameraText;
    this.fileText = fileText;
    this.galleryText = galleryText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params come from the parent; it is attached below only
    // on request.
    View root = inflater.inflate(R.layout.bottom_sheet_file, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFileBinding bind(@NonNull View rootView) {
    int id;
    // Six required lookups run in order; the first one absent stops the rest from being checked.
    missingId: {
      id = R.ViewIds.clTitle;
      ConstraintLayout titleLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      AppCompatImageView closeIcon = (AppCompatImageView) b_2.a(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.ViewIds.tvCamera;
      TextView cameraText = (TextView) b_2.a(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.ViewIds.tvFile;
      TextView fileText = (TextView) b_2.a(rootView, id);
      if (fileText == null) {
        break missingId;
      }

      id = R.ViewIds.tvGallery;
      TextView galleryText = (TextView) b_2.a(rootView, id);
      if (galleryText == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView titleText = (TextView) b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout.
      return new BottomSheetFileBinding((LinearLayout) rootView, titleLayout, closeIcon, cameraText,
          fileText, galleryText, titleText);
    }
    // id holds the first missing ID, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
