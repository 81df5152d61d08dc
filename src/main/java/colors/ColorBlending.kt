package colors

import androidx.core.graphics.ColorUtils

/**
 * The colour at fraction of the way from startColor to endColor (0 gives startColor, 1 endColor),
 * each ARGB channel blended on its own. Fractions outside 0..1 are clamped.
 */
fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int =
    ColorUtils.blendARGB(startColor, endColor, fraction.coerceIn(0f, 1f))
