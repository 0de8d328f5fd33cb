/*
 * Offers camera, gallery and file choices in a bottom sheet and shows only the rows whose callback
 * was given to the constructor. A visible row dismisses the sheet first and then runs its
 * callback, while the close icon only dismisses. The callbacks are held in constructor fields and
 * not in the fragment arguments.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.hide
import app.analytics.show
import app.binding.BottomSheetFileBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.utils.view.viewBinding

class FileBottomSheet(
    val onCameraClick: (() -> Unit)? = null,
    val onGalleryClick: (() -> Unit)? = null,
    val onFileClick: (() -> Unit)? = null,
) : BottomSheetDialogFragment() {

    private val binding: BottomSheetFileBinding by viewBinding(BottomSheetFileBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the binding class; the binding delegate later binds to this same root.
        return BottomSheetFileBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        // A null callback hides the row, so FileBottomSheet(onCameraClick = { ... }) shows only
        // the camera row and the close icon.
        if (onCameraClick != null) {
            binding.cameraText.show()
            binding.cameraText.setOnClickListener {
                // Dismissing before invoking means the callback runs while the sheet is already
                // closing.
                dismiss()
                onCameraClick.invoke()
            }
        } else binding.cameraText.hide()

        if (onFileClick != null) {
            binding.fileText.show()
            binding.fileText.setOnClickListener {
                dismiss()
                onFileClick.invoke()
            }
        } else binding.fileText.hide()

        if (onGalleryClick != null) {
            binding.galleryText.show()
            binding.galleryText.setOnClickListener {
                dismiss()
                onGalleryClick.invoke()
            }
        } else binding.galleryText.hide()
    }
}
