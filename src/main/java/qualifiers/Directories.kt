package qualifiers

import android.util.DisplayMetrics
import app.storage.CacheFolder
import factories.ContextQualifierFactory

/**
 * A folder kept once per device variant, like the downloaded images, which come per screen
 * density: the folder for this device is named after the variant, e.g. "images-xhdpi".
 */
class Directories<T : CacheFolder>(
    private val qualifiers: List<ContextQualifierFactory>,
    private val parent: CacheFolder,
    private val name: String,
    private val create: (CacheFolder, String) -> T
) {
    /** The folder for the device the qualifiers describe. */
    val current: T by lazy { create(parent, folderName()) }

    fun folderName(): String = (listOf(name) + qualifiers.map(::densityName)).joinToString("-")

    private fun densityName(qualifier: ContextQualifierFactory): String {
        val dpi = qualifier.context.resources.displayMetrics.densityDpi
        return when {
            dpi <= DisplayMetrics.DENSITY_LOW -> "ldpi"
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }
}
