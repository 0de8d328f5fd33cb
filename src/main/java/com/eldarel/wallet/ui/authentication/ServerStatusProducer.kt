/*
 * Producer block for a channel-backed ServerStatus flow. It starts a download of the "env" object
 * from the configured S3 bucket into app-version.json under external files, then lets
 * VersionFileTransferListener send the resulting status.
 */
package com.eldarel.wallet.ui.authentication

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.eldarel.tsumoro.R
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ServerStatusProducer(
    private val model: AuthViewModel,
    private val transferUtility: TransferUtility
) : suspend (ProducerScope<AuthViewModel.ServerStatus>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<AuthViewModel.ServerStatus>) {
        val file = File(
            model.app.getExternalFilesDir(null),
            "/app-version.json"
        )
        val observer = transferUtility.download(
            model.app.getString(R.string.s3bucket),
            "env",
            file
        )
        observer.setTransferListener(VersionFileTransferListener(model, observer, scope))
        // Suspends until the flow is closed or cancelled, then removes the listener, so a late
        // callback does not send into a closed channel.
        scope.awaitClose(CancelTransferAction(observer))
    }
}
