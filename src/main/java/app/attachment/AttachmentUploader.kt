/*
 * Copies picked files and bitmaps into the app cache and uploads them to an S3 bucket, publishing
 * progress through a LiveData. Content URIs are streamed into a cache file with a generated unique
 * name. Bitmaps are shrunk by prepareForUpload, rotated to match their EXIF orientation, written
 * as JPEG and checked against a byte limit. uploadFile then hands a cache file to the injected
 * TransferUtility and turns its callbacks into UploadState values, so observers should be attached
 * to uploadState before it is called.
 */
package app.attachment

import android.accounts.NetworkErrorException
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.MutableLiveData
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.eldarel.wallet.utils.isNetworkAvailable
import com.eldarel.wallet.utils.prepareForUpload
import org.koin.core.KoinComponent
import org.koin.core.inject
import eq.DateConverter
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class AttachmentUploader : KoinComponent {
    private val transferUtility: TransferUtility by inject()
    /**
     * The first state is set with value, which LiveData requires on the main thread; later states
     * use postValue because transfer callbacks may come from other threads.
     */
    val uploadState: MutableLiveData<UploadState> = MutableLiveData()

    sealed class UploadState {
        object Uploading : UploadState()
        class Uploaded(val url: String) : UploadState()
        object WaitingForNetwork : UploadState()
        class Failed(id: Int) : UploadState()
        object NoNetwork : UploadState()
    }

    data class FileFromUri(val file: File, val displayName: String?)

    enum class SaveStatus {
        SAVE_SUCCESS,
        SAVE_FAILED,
        SAVE_EXCEED_SIZE
    }

    data class ImageInfo(val status: SaveStatus, val file: File? = null)

    /**
     * The result is "<uuid>-<12 timestamp digits><extension>", so two calls in the same second
     * still get distinct names from the random UUID.
     */
    fun generateFileName(extension: String): String {
        val uuid = UUID.randomUUID().toString()
        val timestamp = DateConverter.now().toString("ddMMyyHHmmss")

        return "$uuid-$timestamp$extension"
    }

    // Rotates the bitmap according to the EXIF orientation stored in the file at [path].
    fun Bitmap.fixOrientation(path: String?): Bitmap {
        if (path.isNullOrBlank()) {
            return this
        }

        try {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            // Flipped, transposed and undefined orientations take the else branch and return the
            // bitmap unchanged.
            val rotatedBitmap: Bitmap? = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(this, 90F)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(this, 180F)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(this, 270F)
                else -> return this
            }
            return rotatedBitmap ?: this
        } catch (e: Exception) {
        }

        // Reached only when reading the EXIF data throws, so the unrotated bitmap is returned.
        return this
    }

    fun rotateBitmap(source: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }

        // A 90 or 270 degree matrix swaps the output's width and height; the true flag asks for
        // filtering while resampling.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    fun copyUriToCache(context: Context, uri: Uri): FileFromUri? {
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                val mime = context.contentResolver.getType(uri)
                // The extension is the MIME subtype, so "image/png" gives ".png"; when the
                // resolver reports no type, ".pdf" is used.
                val extension = if (mime != null) ".${mime.substring(mime.indexOf("/") + 1)}" else ".pdf"

                var displayName: String? = null
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                // Reads the display name from the first row only; it stays null when the query
                // returns nothing.
                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
                cursor?.close()

                val file = File(context.cacheDir, generateFileName(extension))
                val outputStream = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var read: Int
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
                inputStream.close()
                outputStream.close()

                return FileFromUri(file, displayName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached when the stream cannot be opened or any step above throws.
        return null
    }

    fun saveCompressedImage(context: Context, bitmap: Bitmap, filePath: String?, fileMaxSizeBytes: Long?): ImageInfo {
        val file = File(context.cacheDir, generateFileName(".jpeg"))

        return try {
            // A null result from prepareForUpload short-circuits to SAVE_FAILED; the lambda's
            // bitmap shadows the parameter, so the rotated copy is what gets written.
            bitmap.prepareForUpload()?.let { it.fixOrientation(filePath) }?.let { bitmap ->
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()

                // For a limit of 2,000,000 and a 1,500,000-byte file this succeeds; a larger file,
                // or a null limit, deletes the file and reports SAVE_EXCEED_SIZE.
                if (fileMaxSizeBytes != null && file.length() <= fileMaxSizeBytes) {
                    ImageInfo(SaveStatus.SAVE_SUCCESS, file)
                } else {
                    file.delete()
                    ImageInfo(SaveStatus.SAVE_EXCEED_SIZE, file)
                }
            } ?: ImageInfo(SaveStatus.SAVE_FAILED)
        } catch (e: Exception) {
            e.printStackTrace()
            ImageInfo(SaveStatus.SAVE_FAILED)
        }
    }

    fun uploadFile(context: Context, file: File) {
        uploadState.value = UploadState.Uploading

        val networkErrorException = NetworkErrorException("no network")
        // Built from the same key passed to upload below, and emitted only once the transfer
        // completes.
        val fileUrl = "https://s3-ap-southeast-1.amazonaws.com/av-attachments/attachments/${file.name}"

        if (context.isNetworkAvailable()) {
            val uploadObserver = transferUtility.upload(
                "av-attachments",
                "attachments/${file.name}",
                file
            )
            // Only COMPLETED and WAITING_FOR_NETWORK are handled; other states are ignored.
            // Waiting for network detaches the listener, so a later resume or completion of this
            // transfer is never reported.
            uploadObserver.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    when {
                        state == TransferState.COMPLETED -> uploadState.postValue(UploadState.Uploaded(fileUrl))
                        state == TransferState.WAITING_FOR_NETWORK -> {
                            uploadState.postValue(UploadState.WaitingForNetwork)
                            uploadObserver.cleanTransferListener()
                            networkErrorException.printStackTrace()
                        }
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}
                // Posts Failed and detaches the listener, so no further states for this transfer
                // reach uploadState.
                override fun onError(id: Int, ex: Exception?) {
                    uploadState.postValue(UploadState.Failed(id))
                    ex?.printStackTrace()
                    uploadObserver.cleanTransferListener()
                }
            })
        } else {
            // No transfer is started here; the caller must call uploadFile again once the network
            // returns.
            uploadState.postValue(UploadState.NoNetwork)
            networkErrorException.printStackTrace()
        }
    }
}
