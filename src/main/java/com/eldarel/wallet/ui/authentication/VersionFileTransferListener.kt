/*
 * Turns S3 transfer callbacks for the version file into ServerStatus values on a producer channel.
 * When the transfer completes, the file's second line must equal STATUS=ONLINE or STATUS=OFFLINE.
 * Other text, a read failure, a cancelled or failed transfer, or an error callback yields Failed.
 * trySend never blocks the callback thread, so a status is dropped if the channel is closed.
 */
package com.eldarel.wallet.ui.authentication

import android.util.Log
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import kotlinx.coroutines.channels.ProducerScope

class VersionFileTransferListener(
    private val model: AuthViewModel,
    private val observer: TransferObserver,
    private val collector: ProducerScope<AuthViewModel.ServerStatus>
) : TransferListener {
    private val tag = "s3"

    override fun onStateChanged(id: Int, state: TransferState) {
        Log.d(tag, "onStateChanged: STATE $state")
        when (state) {
            TransferState.COMPLETED -> {
                try {
                    val text =
                        model.readFile(observer.absoluteFilePath)
                    // Splits on the platform line separator; a file with other line endings can
                    // leave stray characters or one single line, which ends in Failed.
                    val lines = text.split(
                        with(System.getProperty("line.separator") ?: "") {
                            this
                        }
                    )
                    // The second line of the downloaded file carries the server status.
                    val url = lines[1]
                    when {
                        url == "STATUS=ONLINE" -> collector.trySend(AuthViewModel.ServerStatus.Online)
                        url == "STATUS=OFFLINE" -> collector.trySend(AuthViewModel.ServerStatus.Offline)
                        else -> collector.trySend(AuthViewModel.ServerStatus.Failed(IllegalStateException("undefined")))
                    }
                } catch (e: Exception) {
                    collector.trySend(AuthViewModel.ServerStatus.Failed(e))
                }
            }
            // WAITING_FOR_NETWORK counts as failure, so an offline device gets Failed(null)
            // instead of waiting.
            TransferState.CANCELED, TransferState.FAILED, TransferState.WAITING_FOR_NETWORK -> {
                collector.trySend(AuthViewModel.ServerStatus.Failed(null))
            }
            else -> {}
        }
    }

    override fun onError(id: Int, ex: Exception?) {
        Log.d(tag, "onError: $id, $ex")
        ex?.printStackTrace()
        collector.trySend(AuthViewModel.ServerStatus.Failed(ex))
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}
}
