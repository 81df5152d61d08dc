/*
 * Exposes photo information through a PhotosCountProvider instance.
 */
package note.date

interface PhotosInfoProvider {
    val photosInfo: PhotosCountProvider
}
