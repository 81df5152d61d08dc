package app.booking

import app.entity5.Entity

/**
 * The video a text entity carries: its source (a downloaded file or a web address) and whether
 * it is shown above or below the text. Read from the entity's videoUrl, videoFile and
 * videoPosition values.
 */
class BaseMessageBinding(entity: Entity) : EntityWrapper<BaseMessageBinding>(entity, ::BaseMessageBinding) {

    enum class Position(val machineName: String) {
        TOP("top"),
        BOTTOM("bottom");

        companion object {
            // An absent or unknown value puts the video above the text.
            fun find(value: String?): Position = values().firstOrNull { it.machineName == value } ?: TOP
        }
    }

    fun url(): String = entity.getString("videoUrl")

    fun filePath(): String = entity.getString("videoFile")

    /** FILE once the video is downloaded to a local path, URL otherwise. */
    fun mediaType(): VideoAsset.SourceType =
        if (filePath().isNotBlank()) VideoAsset.SourceType.FILE else VideoAsset.SourceType.URL

    fun position(): Position = Position.find(entity.getStringOrNull("videoPosition"))
}
