package util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** The display name of a content URI (its last path segment when the provider gives none). */
class FileNameResolver(private val context: Context?) {
    fun resolve(uri: Uri): String? {
        val name = try {
            context?.contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
        return name ?: uri.lastPathSegment
    }
}
