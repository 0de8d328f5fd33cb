/*
 * Close handler that detaches the listener from an S3 TransferObserver, so later transfer
 * callbacks reach nobody.
 */
package com.eldarel.wallet.ui.authentication

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver

class CancelTransferAction(private val observer: TransferObserver) : () -> Unit {
    override fun invoke() {
        observer.cleanTransferListener()
    }
}
