package letteravatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.amulyakhare.textdrawable.TextDrawable

/**
 * An avatar drawn as a letter on a round, coloured background (for channels and users without a
 * picture). Built with [builder]: configure the letter's colour, then build it for a letter and a
 * background colour.
 */
class LetterAvatar private constructor(private val drawable: Drawable) : Drawable() {

    override fun draw(canvas: Canvas) {
        drawable.bounds = bounds
        drawable.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = drawable.opacity

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    class Builder {
        private var fontColor = Color.WHITE
        private var font: Typeface? = null

        fun beginConfig(): Builder = this

        /** The letter avatars have no border; a negative width (the one used) says so. */
        fun borderWidth(@Suppress("UNUSED_PARAMETER") width: Int): Builder = this

        /** The avatars are round (the only shape they come in). */
        fun rounded(): Builder = this

        fun fontColor(color: Int): Builder = apply { fontColor = color }

        /** The letter's typeface; null keeps the default. */
        fun useFont(font: Typeface?): Builder = apply { this.font = font }

        fun endConfig(): Builder = this

        fun build(letter: String, backgroundColor: Int): LetterAvatar = LetterAvatar(
            TextDrawable.builder().beginConfig().textColor(fontColor).apply { font?.let { useFont(it) } }.endConfig().buildRound(letter, backgroundColor)
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
