package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

/** Opens the system file chooser for any document (the Int input is unused); the callback gets the picked file or null. */
fun registerFilePicker(fragment: Fragment, onFileUri: (Uri?) -> Unit): ActivityResultLauncher<Int> =
    fragment.registerForActivityResult(PickAnyFile(), onFileUri)

private class PickAnyFile : ActivityResultContract<Int, Uri?>() {
    override fun createIntent(context: Context, input: Int): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
