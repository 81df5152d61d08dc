package app.model3

import com.google.gson.annotations.SerializedName

/**
 * One reaction emoji from the fire API: its machine name, its image and its place (weight for
 * the picker, order for the list).
 */
class EmojiItem(
    @SerializedName("machineName") val machineName: String = "",
    @SerializedName("weight") val weight: Int = 0,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val imageInfo: ImageInfo = ImageInfo()
) {
    class ImageInfo(
        @SerializedName("url") val url: String = ""
    )
}
