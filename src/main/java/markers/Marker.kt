/*
 * Describes a custom marker by image id and optional color string.
 */
package markers

data class Marker(val imageId: Int, val color: String?)
