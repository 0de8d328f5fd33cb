/*
 * Runs a share flow as a LiveData builder block. It first emits a loading state, then posts the
 * share request for the given id. Last, it emits the network result together with an optional
 * local image path. The path is produced only when the request succeeded and the image URL is
 * non-blank, and any exception while writing the image gives a null path.
 */
package com.eldarel.garudamiles

import android.graphics.Bitmap
import androidx.lifecycle.LiveDataScope
import com.eldarel.common.model.network.request.LeadGenerationShareRequest
import com.eldarel.wallet.utils.downloadBitmap
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import java.io.File
import java.io.FileOutputStream

internal class ShareMessageContinuation(
        private val shareId: String,
        private val imageUrl: String?,
        private val viewModel: MGLViewModel,
        private val leadGenerationId: String
) : suspend (LiveDataScope<MGLViewModel.ShareState>) -> Unit {
    override suspend fun invoke(
            liveDataScope: LiveDataScope<MGLViewModel.ShareState>
    ) {
        liveDataScope.emit(MGLViewModel.ShareState(
                state = Resource.Loading,
                message = null
        ))
        val request = LeadGenerationShareRequest(shareId)
        // The Resource returned here is emitted unchanged as the final state, whether it is a
        // success or not.
        val state = safeNetworkCall {
            viewModel.repository.postShareLeadGenerations(
                    maskedCardId = viewModel.cardMaskedId,
                    maskedProgramId = leadGenerationId,
                    request = request
            )
        }

        // Save the shared image to a temporary file and pass its path along
        val message = if (state is Resource.Success && !imageUrl.isNullOrBlank()) {
            try {
                val f = File.createTempFile("share_", ".png", viewModel.app.cacheDir)
                f.mkdir()

                val b = downloadBitmap(imageUrl)
                val out = FileOutputStream(f)
                // Writes the image as PNG at quality 100. If the download returns null, the file
                // stays empty but its path is still returned.
                b?.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                out.close()
                b?.recycle()

                f.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null

        liveDataScope.emit(MGLViewModel.ShareState(
                state = state,
                message = message
        ))
    }
}
