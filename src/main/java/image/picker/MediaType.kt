/*
 * Enumerates the two media kinds, photo and video.
 */
package image.picker

enum class MediaType
{
    PHOTO,
    VIDEO
}
