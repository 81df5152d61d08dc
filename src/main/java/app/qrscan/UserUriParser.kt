package app.qrscan

import android.net.Uri
import app.settings.SettingsManager

object UserUriParser {

    /**
     * Read from settings on every access, so a changed prefix applies to the next parse.
     */
    private val appScheme get() = SettingsManager.current().qrPrefix

    fun parseUri(text: String): Uri? {
        val uri = try {
            Uri.parse(text)
        } catch (e: Exception) {
            null
        }

        return if (uri != null && (uri.scheme == appScheme && uri.host == "content" || uri.isHierarchical && uri.queryParameterNames.contains("applicationUserId"))) uri else null
    }

    @Throws(InvalidUriException::class)
    fun parseUniqueNumberFromUri(text: String): Int {
        val uri = Uri.parse(text)

        return if (uri.scheme == appScheme && uri.host == "content" && uri.path?.contains("user") == true) {
            val uniqueNumber = uri.getQueryParameter("uniqueNumber")
            uniqueNumber?.toIntOrNull() ?: throw InvalidUriException()
        } else {
            throw InvalidUriException()
        }
    }

    fun parseUserId(text: String): Int? {
        val uri = parseUri(text) ?: return null
        val segments = uri.pathSegments
        return when {
            uri.path?.contains("user") == true && segments.size >= 2 -> {
                segments[1].toIntOrNull()
            }
            uri.queryParameterNames.contains("applicationUserId") -> {
                uri.getQueryParameter("applicationUserId")?.toIntOrNull()
            }
            else -> null
        }
    }
}
