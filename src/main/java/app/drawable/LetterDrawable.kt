/*
 * Wraps TextDrawable's fluent builder in small Kotlin classes. builder() yields a Builder, and
 * startConfig opens a Config over the same shape builder. Its setters chain by returning the
 * Config itself, and endConfig closes the configuration.
 */
package app.drawable

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.amulyakhare.textdrawable.TextDrawable

/**
 * Builder of round letter tiles (a text on a coloured circle), backed by TextDrawable.
 */
object LetterDrawable {

    fun builder(): Builder = Builder(TextDrawable.builder())

    class Builder(private val shapes: TextDrawable.IShapeBuilder) {

        fun startConfig(): Config = Config(shapes.beginConfig())

        // A null text is drawn as an empty string, which gives a plain coloured circle.
        fun build(text: String?, color: Int): Drawable = shapes.buildRound(text ?: "", color)
    }

    class Config(private val config: TextDrawable.IConfigBuilder) {

        fun setTextColor(color: Int): Config = apply { config.textColor(color) }

        /** Bold text. */
        fun beginStyle(): Config = apply { config.bold() }

        fun setTypeface(typeface: Typeface?): Config = apply { config.useFont(typeface) }

        fun endConfig() {
            config.endConfig()
        }
    }
}
