/*
 * Holds a color as a hex string and an optional alpha fraction, both read by Gson, and turns them
 * into a packed Android color int. Equality and hashing use both fields, so equal pairs match in
 * hash-based collections.
 */
package app.colors

import android.graphics.Color
import com.google.gson.annotations.SerializedName

class HexColor(
    @SerializedName("HEX") private val hex: String,
    @SerializedName("alpha")
    private val alpha: Float? = null
) {

    fun toColorInt(): Int {
        val parseColor = Color.parseColor(hex)
        // Alpha is a 0 to 1 fraction scaled to 0 to 255, and null means opaque. For example, 0.5
        // gives (255 * 0.5).toInt() = 127, which replaces any alpha given in the hex string.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(parseColor, (255 * (alpha ?: 1f)).toInt())
    }

    override fun toString() = listOf(hex, alpha).joinToString()
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HexColor) {
            return false
        }
        if (hex != other.hex) {
            return false
        }
        if (alpha != other.alpha) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = hex.hashCode()
        result = 31 * result + (alpha?.hashCode() ?: 0)
        return result
    }
}
