/*
 * Builds map marker bitmaps in a big and a small size from two bundled templates tinted with a
 * color. Default markers get a white dot at the center, while custom markers get a loaded icon
 * scaled to the template width, tinted white and drawn on top. createMarkerPair chooses between
 * the two by image id and yields both sizes as a (small, big) pair in a Single.
 */
package markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import app.ui.extensions.applyLightingTint
import app.ui.extensions.applyPorterDuffTint
import app.ui.extensions.scaleUniform
import io.reactivex.Single
import geomap.R
import kotlin.Pair

class MarkerCreator(
        ctx: Context,
        private val markerLoader: MarkerLoader
) {
    /**
     * Used when a caller passes no tint or a Marker's color is null.
     */
    private val defaultColor = ContextCompat.getColor(ctx, R.color.marker_default_color)
    private val circleColor = Color.WHITE
    private val dummyMarker = BitmapFactory.decodeResource(ctx.resources, R.drawable.ic_google_map_marker_dummy_png)
    private val dummyMarkerSmall = BitmapFactory.decodeResource(ctx.resources, R.drawable.ic_google_map_marker_dummy_png_small)

    // Inset of the icon inside the marker, in pixels.
    private var offset = 0

    /**
     * The dot is centered at half the width on both axes, so a square template is assumed.
     */
    private fun createTintedCircleMarker(dummy: Bitmap, tint: Int): Bitmap {
        val marker = dummy.applyLightingTint(tint)

        // Adding a circle to the center.
        val markerSize = marker.width.toFloat()
        // The radius is the width over 12 for the small template, else over 6.62; a 120 px small
        // template gives a 10 px radius.
        val circleRadius = markerSize / (if (dummy == dummyMarkerSmall) 12f else 6.62f)
        val circlePaint = Paint()
        circlePaint.color = circleColor
        circlePaint.isAntiAlias = true

        val canvas = Canvas(marker)
        canvas.drawCircle(markerSize / 2, markerSize / 2, circleRadius, circlePaint)
        return marker
    }

    private fun composeMarker(dummy: Bitmap, iconRaw: Bitmap, tint: Int): Bitmap {
        val markerBitmap = dummy.applyLightingTint(tint)
        val iconBitmap = scaleIconToMarker(iconRaw, markerBitmap)

        val markerPaint = Paint()
        markerPaint.isAntiAlias = true

        val canvas = Canvas(markerBitmap)
        canvas.drawBitmap(iconBitmap, offset.toFloat(), offset.toFloat(), markerPaint)

        return markerBitmap
    }

    private fun createMarkerBig(iconRaw: Bitmap, tint: Int) =
            composeMarker(dummyMarker, iconRaw, tint)

    private fun createMarkerSmall(iconRaw: Bitmap, tint: Int) =
            composeMarker(dummyMarkerSmall, iconRaw, tint)

    /**
     * Scale is the template width minus offset on each side, over the icon width: with offset 0, a
     * 96 px template and a 48 px icon give 2.
     */
    private fun scaleIconToMarker(iconRaw: Bitmap, dummyMarker: Bitmap): Bitmap {
        val markerSize = dummyMarker.width - offset * 2
        val scale = markerSize.toFloat() / iconRaw.width

        return iconRaw.scaleUniform(scale)
                .applyPorterDuffTint(circleColor)
    }

    /**
     * @param tint Marker tint; the default marker color is used if omitted.
     */
    fun createDefaultMarkerBig(tint: Int = defaultColor) =
            createTintedCircleMarker(dummyMarker, tint)

    fun createDefaultMarkerSmall(tint: Int = defaultColor) =
            createTintedCircleMarker(dummyMarkerSmall, tint)

    /**
     * @return (markerSmall, markerBig)
     */
    fun createMarkersFor(ctx: Context, customMarker: Marker): Single<Pair<Bitmap, Bitmap>> = createMarkerPair(ctx, customMarker)

    /**
     * Color.parseColor throws on an unparsable string, here before any Single exists, so the
     * caller sees the exception directly.
     */
    fun createMarkerPair(ctx: Context, customMarker: Marker): Single<Pair<Bitmap, Bitmap>> {
        val markerTint = customMarker.color?.let { Color.parseColor(it) } ?: defaultColor
        // Id 0 means no icon, so circle markers are returned at once.
        return if (customMarker.imageId == 0) {
            val markerSmall = createDefaultMarkerSmall(markerTint)
            val markerBig = createDefaultMarkerBig(markerTint)
            Single.just(markerSmall to markerBig)
        } else {
            // Both sizes come from one loaded bitmap; loader errors pass through the Single.
            markerLoader.loadMarkerById(ctx, customMarker.imageId)
                    .map { markerRaw ->
                        val markerSmall = createMarkerSmall(markerRaw, markerTint)
                        val markerBig = createMarkerBig(markerRaw, markerTint)
                        markerSmall to markerBig
                    }
        }
    }
}
