/*
 * Exposes a photo count as a single read-only integer value.
 */
package note.date

interface PhotosCountProvider {
    val count: Int
}
