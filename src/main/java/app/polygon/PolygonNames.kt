package app.polygon

/** An entity drawn as a polygon (the indoor map's name for it). */
typealias PolygonableEntity = PolygonEntity

/** Told once the image under the polygons has loaded. */
interface ImageReadyListener {
    fun onImageReady()
}
