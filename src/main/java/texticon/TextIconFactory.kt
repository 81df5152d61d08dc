package texticon

import android.graphics.Typeface
import com.amulyakhare.textdrawable.TextDrawable

/** Letter icons: a text drawn on a round shape in the given colour, with an optional font. */
object TextIconFactory {

    fun builder(): Builder = Builder()

    class Builder internal constructor() {
        private val shapes: TextDrawable.IShapeBuilder = TextDrawable.builder()

        fun beginConfig(): Config = Config(shapes.beginConfig())

        fun build(text: String, color: Int): TextDrawable = shapes.buildRound(text, color)

        inner class Config internal constructor(private val config: TextDrawable.IConfigBuilder) {
            /** A null font keeps the default one. */
            fun useFont(font: Typeface?): Config = apply { font?.let { config.useFont(it) } }

            /** Letter icons are drawn round. */
            fun isCircle(): Config = this

            fun endConfig(): Builder {
                config.endConfig()
                return this@Builder
            }
        }
    }
}
