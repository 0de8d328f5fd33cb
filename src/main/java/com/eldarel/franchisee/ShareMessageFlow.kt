/*
 * Runs a share request as a LiveData builder block. It first emits a loading state, then calls the
 * item or ambassador share endpoint through safeNetworkCall. On success with an image URL, it
 * saves the downloaded image as a temporary PNG in the app cache. The final state holds the
 * network result together with the file path, which stays null when the call fails, the URL is
 * null or blank, or saving throws.
 */
package com.eldarel.franchisee

import android.graphics.Bitmap
import androidx.lifecycle.LiveDataScope
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.wallet.utils.downloadBitmap
import java.io.File
import java.io.FileOutputStream

class ShareMessageFlow(
    private val itemId: Int?,
    private val imageUrl: String?,
    private val viewModel: FranchiseeViewModel,
    private val ambassadorId: Int,
) : suspend (LiveDataScope<FranchiseeViewModel.ShareState>) -> Unit {

    override suspend fun invoke(
        emit: LiveDataScope<FranchiseeViewModel.ShareState>
    ) {
        emit.emit(FranchiseeViewModel.ShareState(Resource.Loading, null))

        // Share a single item when a valid item id is given, otherwise the ambassador page
        val response = if (itemId == null || itemId <= 0) {
            safeNetworkCall {
                viewModel.apiService.shareAmbassador(ambasId = ambassadorId)
            }
        } else {
            safeNetworkCall {
                viewModel.apiService.shareItemAmbassador(ambasId = ambassadorId, itemId = itemId)
            }
        }

        var imageFile: String? = null
        if (response is Resource.Success) {
            if (!imageUrl.isNullOrBlank()) {
                // Store the downloaded image as a PNG in the cache dir so it can be shared
                try {
                    val f = File.createTempFile("share_", ".png", viewModel.app.cacheDir)
                    f.mkdir()
                    val bitmap = downloadBitmap(imageUrl)
                    val fos = FileOutputStream(f)
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                    fos.close()
                    bitmap?.recycle()
                    imageFile = f.absolutePath
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        emit.emit(FranchiseeViewModel.ShareState(response, imageFile))
    }
}
