/*
 * Picker actions keyed by machine name; unknown or null names resolve to GALLERY.
 */
package image.picker

enum class ImagePickerAction(val machineName: String)
{
    CAMERA("camera"),
    GALLERY("gallery"),
    FILE("file"),
    DELETE("delete");

    companion object
    {
        fun getBy(machineName: String?): ImagePickerAction = values().find { it.machineName == machineName } ?: GALLERY
    }
}
