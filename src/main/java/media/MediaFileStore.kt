/*
 * Reads a file path kept in the activity's preferences under a class-scoped key. getFilePath reads
 * the path once and removes it, returning the absolute path only for a readable file. resolveUri
 * returns its input unchanged.
 */
package media

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.nullsafety.orDefaultText
import java.io.File
import mediaoptions.ImageOptions
import mediaoptions.VideoOptions
import ui.context.findActivity

object MediaFileStore {
    private val filePathKey = MediaFileStore::class.java.name + ".FILEPATH_KEY"
    private val videoExtensions = listOf("3gp", "mp4", "ts", "webm", "mkv", "mov")

    fun resolveUri(context: Context, uri: Uri, imageOptions: ImageOptions, videoOptions: VideoOptions): Uri {
        return uri
    }

    fun getFilePath(context: Context?): String? {
        // The path is cleared before the checks, so a later call finds no stored path even when
        // this one returns null.
        val file = File(getStoredPath(context))
        clearStoredPath(context)

        // Returns null when the file cannot be read
        if (!file.canRead()) {
            return null
        }

        if (file.exists()) {
            return file.absolutePath
        }

        return null
    }

    fun getStoredPath(context: Context?): String {
        // With no context or no reachable activity, the preferences are null and the null string
        // goes to orDefaultText.
        val sharedPreferences: SharedPreferences? = context?.findActivity()?.getPreferences(0)
        return sharedPreferences?.getString(filePathKey, "").orDefaultText()
    }

    private fun clearStoredPath(context: Context?): Unit? {
        return context?.findActivity()?.getPreferences(0)?.edit()?.remove(filePathKey)?.apply()
    }
}
