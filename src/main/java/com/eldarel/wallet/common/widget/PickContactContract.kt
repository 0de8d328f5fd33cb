/*
 * Opens a picker limited to contact phone entries and hands back the chosen entry's URI, or null
 * when the user cancels or no data comes back.
 */
package com.eldarel.wallet.common.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.contract.ActivityResultContract

class PickContactContract internal constructor() : ActivityResultContract<Int?, Uri?>() {

    override fun createIntent(
        context: Context,
        input: Int?
    ): Intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        .apply {
            // Setting `type` this way replaces the URI's own type, so the picker lists phone
            // numbers rather than whole contacts.
            type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Uri? {
        // A successful result code with a missing intent is still treated as no selection.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.data
        } else {
            null
        }
    }

}
