/*
 * Binds the file-input layout: a ConstraintLayout root holding an image frame, a change-image
 * area, an upload group with icons, and several labels. inflate builds the tree from
 * layout_input_file and passes it to bind. bind looks up eleven children in a fixed order, each
 * required, and throws a NullPointerException naming the first absent ID. The resulting binding
 * exposes nine of those children as fields, plus the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.eldarel.tsumoro.R;

public final class InputFileBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The same ConstraintLayout that bind also passes as the rootLayout argument; getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout changeImageLayout;

    @NonNull
    public final FrameLayout imageFrame;

    /**
     * A ConstraintLayout Group is a helper that sits in the view hierarchy like a child view, so
     * bind finds it by ID the same way as the others.
     */
    @NonNull
    public final Group uploadGroup;

    @NonNull
    public final AppCompatImageView backgroundImageView;

    @NonNull
    public final AppCompatImageView fileIcon;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Holds the view with ID lbImage, not lbChangeImage. Go by the ID in bind when changing which
     * label this refers to.
     */
    @NonNull
    public final AppCompatTextView changeImageLabel;

    /**
     * Holds the view with ID lbInfoImage.
     */
    @NonNull
    public final AppCompatTextView imageLabel;

    @NonNull
    public final AppCompatTextView uploadLabel;

    /**
     * The parameter order must match the call in bind argument for argument. Many parameters share
     * a type, such as AppCompatImageView and AppCompatTextView, so swapping two of them still
     * compiles and silently rebinds fields to the wrong views. rootView and rootLayout receive the
     * same object.
     */
    private InputFileBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout changeImageLayout,
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout imageFrame,
            @NonNull Group uploadGroup,
            @NonNull AppCompatImageView backgroundImageView,
            @NonNull AppCompatImageView fileIcon,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView changeLabelText,
            @NonNull AppCompatTextView changeImageLabel,
            @NonNull AppCompatTextView infoLabelText,
            @NonNull AppCompatTextView imageLabel,
            @NonNull AppCompatTextView uploadLabel
    ) {
    this.rootView = rootView;
        this.changeImageLayout = changeImageLayout;
        this.imageFrame = imageFrame;
        this.uploadGroup = uploadGroup;
        this.backgroundImageView = backgroundImageView;
        this.fileIcon = fileIcon;
        this.imageView = imageView;
        this.changeImageLabel = changeImageLabel;
        this.imageLabel = imageLabel;
        this.uploadLabel = uploadLabel;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static InputFileBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attaching here lets parent be null when attachToParent is false. With attachToParent
        // true, parent must be non-null or addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.layout_input_file, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static InputFileBinding bind(@NonNull View rootView) {
        // The lookup order below sets which ID is reported when several are missing: only the
        // first is named. For example, if clChangeImage and flImage are present but gUpload is
        // absent, id is left as gUpload and none of the later lookups run.
        int id = R.id.clChangeImage;
        ConstraintLayout changeImageLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.clChangeImage);
        if (changeImageLayout != null) {
            // The root is cast only after the first child is found. findChildViewById returns null
            // for a root that is not a ViewGroup, so such a root is reported as missing
            // clChangeImage. A ViewGroup that is not a ConstraintLayout throws a
            // ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.flImage;
            FrameLayout imageFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.flImage);
            if (imageFrame != null) {
                id = R.id.gUpload;
                Group uploadGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.gUpload);
                if (uploadGroup != null) {
                    id = R.id.ivBackgroundImage;
                    AppCompatImageView backgroundImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivBackgroundImage);
                    if (backgroundImageView != null) {
                        id = R.id.ivFile;
                        AppCompatImageView fileIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivFile);
                        if (fileIcon != null) {
                            id = R.id.ivImage;
                            AppCompatImageView imageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivImage);
                            if (imageView != null) {
                                id = R.id.lbChangeImage;
                                AppCompatTextView changeLabelText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lbChangeImage);
                                if (changeLabelText != null) {
                                    id = R.id.lbImage;
                                    // The lbImage view goes into changeImageLabel, and lbInfoImage
                                    // below goes into imageLabel. Keep these pairings in mind when
                                    // editing the constructor call.
                                    AppCompatTextView changeImageLabel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lbImage);
                                    if (changeImageLabel != null) {
                                        id = R.id.lbInfo;
                                        AppCompatTextView infoLabelText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lbInfo);
                                        if (infoLabelText != null) {
                                            id = R.id.lbInfoImage;
                                            AppCompatTextView imageLabel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lbInfoImage);
                                            if (imageLabel != null) {
                                                id = R.id.lbUpload;
                                                AppCompatTextView uploadLabel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lbUpload);
                                                if (uploadLabel != null) {
                                                    // rootLayout fills both the first and third
                                                    // positions, so getRoot and the root-layout argument
                                                    // refer to one view.
                                                    return new InputFileBinding(
                                                            rootLayout,
                                                            changeImageLayout,
                                                            rootLayout,
                                                            imageFrame,
                                                            uploadGroup,
                                                            backgroundImageView,
                                                            fileIcon,
                                                            imageView,
                                                            changeLabelText,
                                                            changeImageLabel,
                                                            infoLabelText,
                                                            imageLabel,
                                                            uploadLabel
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name, for example the package followed by
        // id/gUpload when the upload group is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
