package app.filter.brick

import android.graphics.Color
import app.entity5.ActionObject
import app.entity5.Entity
import app.filter.arrangement.ArrangementBlock.Alignment
import app.media.MediaEntity

/** One tile of a filter block: texts, colours, an optional image and the action it opens. */
class Brick(val entity: Entity) {

    enum class Format(val machineName: String) {
        SQUARE("square"),
        RECTANGLE("rectangle"),
        FILL("fill");

        companion object {
            fun fromMachineName(name: String): Format? = values().find { it.machineName == name }
        }
    }

    enum class ImageMode(val machineName: String) {
        CENTER("center"),
        CROP("crop"),
        NONE("none");

        companion object {
            fun fromMachineName(name: String): ImageMode? = values().find { it.machineName == name }
        }
    }

    val title: String get() = entity.getString("title")
    val subtitle: String get() = entity.getString("subtitle")

    /** Unknown or missing formats fill the available space. */
    val format: Format get() = Format.fromMachineName(entity.getString("format")) ?: Format.FILL
    val imageMode: ImageMode get() = ImageMode.fromMachineName(entity.getString("imageMode")) ?: ImageMode.NONE
    val imageWidth: Int get() = entity.getInt("imageWidth")
    val alignment: Alignment get() = Alignment.fromMachineName(entity.getString("alignment")) ?: Alignment.LEFT

    val cardColor: Int get() = entity.getColor("cardColor", Color.WHITE)
    val strokeColor: Int get() = entity.getColor("strokeColor", Color.TRANSPARENT)
    val textColor: Int get() = entity.getColor("textColor", Color.BLACK)

    /** The brick's image entity ("image" param), if any. */
    val imageReference: MediaEntity? get() = entity.getByKey("image")?.let { MediaEntity(it) }

    /** What a tap opens; null when the brick has no action. */
    val actionObject: ActionObject? get() = entity.getLocation()
}
