package app.analytics

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Activity-result launchers for picking a photo from the gallery and for taking one with the
 * camera into a file of the app's cache (shared through the app's ImageFileProvider).
 */
object PhotoLaunchers {

    /** Opens the gallery (the Int input is unused); the callback gets the picked image or null. */
    fun registerGallery(fragment: Fragment, onResult: (Uri?) -> Unit): ActivityResultLauncher<Int> =
        fragment.registerForActivityResult(PickImage(), onResult)

    /** Opens the camera to write into the given file; the callback gets whether a photo was taken. */
    fun registerCamera(fragment: Fragment, onResult: (Boolean) -> Unit): ActivityResultLauncher<File> =
        fragment.registerForActivityResult(TakePictureToFile(), onResult)

    /** An empty jpeg in the cache's images folder (the provider's cache path), or null on failure. */
    fun createImageFile(fragment: Fragment): File? = try {
        val dir = File(fragment.requireContext().cacheDir, "images").apply { mkdirs() }
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        File.createTempFile("IMG_${stamp}_", ".jpg", dir)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }

    private class PickImage : ActivityResultContract<Int, Uri?>() {
        override fun createIntent(context: Context, input: Int): Intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == android.app.Activity.RESULT_OK) intent?.data else null
    }

    private class TakePictureToFile : ActivityResultContract<File, Boolean>() {
        override fun createIntent(context: Context, input: File): Intent {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".ImageFileProvider", input)
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            resultCode == android.app.Activity.RESULT_OK
    }
}
