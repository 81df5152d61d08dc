/*
 * Static helpers, mostly exposed to Java through @JvmStatic, that push layout, font, color, time,
 * image and range values onto Android views. Nested objects group them by concern, and each takes
 * the view first and the value second. Color helpers either apply SRC_IN color filters to existing
 * drawables or replace drawables with flat colors.
 */
package app.json

import font.TypefaceLoader
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.format.DateFormat
import android.view.View
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.DefaultBackground
import app.colors.ThemeManager
import app.entity5.Entity
import app.info.AppInfoSource
import app.res.StringResources
import biz.i20.campuzcore.ui.widget.rangebar.ZalveroRangeBar

object ViewBindings {

    @JvmStatic
    fun setHorizontalBias(view: View, f: Float) {
        val layoutParams = view.layoutParams
        // Views outside a ConstraintLayout are left alone; reassigning the params makes the view
        // lay out again.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.horizontalBias = f
            view.layoutParams = layoutParams
        }
    }

    @JvmStatic
    fun applyGazpromFont(sc: SwitchCompat, z: Boolean) {
        // The font is applied only when z is true and the project check passes, and a resource id
        // of 0 or less leaves the typeface unchanged.
        if (z) {
            if (ShareHelper.isCurrentProject("gazprom")) {
                val context = sc.context
                val appInfoSource = AppInfoSource.DEFAULT.getInstance()
                val fontResId = appInfoSource.getFontName(context)
                if (fontResId > 0) {
                    sc.typeface = TypefaceLoader.loadTypeface(context, fontResId)
                }
            }
        }
    }

    fun resolveColor(colorType: ThemeManager.ColorType): Int {
        return ThemeManager.getInstance().getColor2(colorType)
    }

    @JvmStatic
    fun tintCheckBox(cb: CheckBox, i: Int) {
        // The button graphic is replaced by a solid rectangle of color i.
        cb.buttonDrawable = ColorDrawable(i)
    }

    @JvmStatic
    fun tintCheckMark(ctv: CheckedTextView, i: Int) {
        ctv.checkMarkDrawable = ColorDrawable(i)
    }

    object TimeBindings {
        @JvmStatic
        fun bindTime(timeView: TextView, entity: Entity, s: String?, s1: String?) {
            // Defaults are the "startTime" key and the format from the string resources. The
            // stored value is in seconds, so 3600 becomes 3,600,000 ms before formatting.
            val key = s ?: "startTime"
            val format = s1 ?: timeView.resources.getString(StringResources.default_time_format)
            timeView.text = DateFormat.format(format, entity.getLong(key) * 1000)
        }
    }

    object ImageBindings {
        @JvmStatic
        fun bindImage(imageView: ImageView, drawable: Drawable?, i: Int) {
            if (drawable != null) {
                // A null drawable keeps the current image, and i equal to 0 means no tint.
                imageView.setImageDrawable(if (i != 0) DefaultBackground.tint(drawable, i) else drawable)
            }
        }
    }

    object RangeBarBindings {
        @JvmStatic
        fun setRange(zalveroRangeBar: ZalveroRangeBar, start: Int, end: Int, minLimit: Int, maxLimit: Int) {
            // Thumb positions are offsets from start after clamping to the limits. For start 10,
            // end 100, minLimit 20 and maxLimit 80, ticks span 10..100 and the thumbs sit at 10
            // and 70.
            val newStart = if (start > minLimit) start else minLimit
            val newEnd = if (end < maxLimit) end else maxLimit
            zalveroRangeBar.setTickRange(start, end)
            zalveroRangeBar.setThumbPositions(newStart - start, newEnd - start)
        }

        @JvmStatic
        fun setInterval(zalveroRangeBar: ZalveroRangeBar, i: Int) {
            zalveroRangeBar.setNumbersInterval(i)
        }

        // The receiver forms the timeline item calls inside RangeBarBindings.run { }.
        @JvmName("setRangeOf")
        fun ZalveroRangeBar.setRange(start: Int, end: Int, minLimit: Int, maxLimit: Int) = setRange(this, start, end, minLimit, maxLimit)

        /**
         * The JVM name differs because, as an extension, this would compile to the same signature
         * as setInterval(ZalveroRangeBar, Int); setRangeOf exists for the same reason.
         */
        @JvmName("setIntervalOf")
        fun ZalveroRangeBar.setInterval(i: Int) = setInterval(this, i)
    }

    object ColorBindings {
        @JvmStatic
        fun setBackgroundTint(tv: View, i: Int) {
            // SRC_IN keeps the background's shape and alpha but paints it in color i; a null
            // background is skipped.
            tv.background?.setColorFilter(PorterDuffColorFilter(i, PorterDuff.Mode.SRC_IN))
        }

        @JvmStatic
        fun setShapeColor(view: View, i: Int) {
            // Only GradientDrawable backgrounds are recolored; any other background is ignored.
            val drawable = view.background as? GradientDrawable
            drawable?.setColor(i)
        }

        @JvmStatic
        fun tintSeekBar(sb: SeekBar, i: Int) {
            val progressDrawable = sb.progressDrawable
            if (progressDrawable is LayerDrawable) {
                // For layered drawables, only the progress layer is tinted and the track keeps its
                // color. Other drawables are tinted as a whole, and the thumb is always tinted.
                val drawable = progressDrawable.findDrawableByLayerId(android.R.id.progress)
                drawable?.setColorFilter(PorterDuffColorFilter(i, PorterDuff.Mode.SRC_IN))
            } else {
                progressDrawable.setColorFilter(PorterDuffColorFilter(i, PorterDuff.Mode.SRC_IN))
            }
            sb.thumb.setColorFilter(PorterDuffColorFilter(i, PorterDuff.Mode.SRC_IN))
        }

        /**
         * To set invisible instead gone
         */
        @JvmStatic
        fun setVisible(v: View, z: Boolean) {
            v.visibility = if (z) View.VISIBLE else View.INVISIBLE
        }
    }
}
