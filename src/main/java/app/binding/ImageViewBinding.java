/*
 * Binds a layout whose root is itself the image view, so there is no child lookup and the root and
 * the imageView field are the same ImageView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ImageViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView imageView;

    private ImageViewBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageViewBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView. A root
        // that is not an ImageView fails at the cast below with a ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        ImageView imageView = (ImageView) rootView;
        return new ImageViewBinding(imageView, imageView);
    }
}
