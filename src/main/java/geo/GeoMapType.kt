package geo

/**
 * The map provider a build is configured for (keys.json, "geoMapType").
 */
enum class GeoMapType {
    GOOGLE
}
