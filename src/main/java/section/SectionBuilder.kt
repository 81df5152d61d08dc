/*
 * Fluent builder that fills an Entity of type SECTION_HEADER with the display values SectionHeader
 * reads: title, colors, gravity and boldness. Each setter writes one key and returns the builder,
 * so calls chain, and the caller takes the finished result from entity.
 */
package section

import android.content.Context
import androidx.core.content.ContextCompat
import app.entity5.Entity

class SectionBuilder(private val context: Context) {

    val entity = Entity().apply {
        type = "SECTION_HEADER"
    }

    private val resources = context.resources

    fun setBold(): SectionBuilder {
        entity.setValue("bold", true)
        return this
    }

    fun setBackgroundColor(backgroundColor: Int): SectionBuilder {
        entity.setValue("backgroundColor", backgroundColor)
        return this
    }

    /**
     * Takes a color resource id and stores the resolved color under the same key, overwriting any
     * value from setBackgroundColor.
     */
    fun setBackgroundColorRes(backgroundColor: Int): SectionBuilder {
        entity.setValue("backgroundColor", ContextCompat.getColor(context, backgroundColor))
        return this
    }

    fun setTextColor(textColor: Int): SectionBuilder {
        entity.setValue("textColor", textColor)
        return this
    }

    fun setTextGravity(textGravity: Int): SectionBuilder {
        entity.setValue("textGravity", textGravity)
        return this
    }

    fun setTitleRes(stringRes: Int): SectionBuilder {
        return setTitle(resources.getString(stringRes))
    }

    /**
     * amount is passed twice: once to pick the plural form and once as the format argument.
     */
    fun setTitlePlural(pluralRes: Int, amount: Int): SectionBuilder {
        return setTitle(resources.getQuantityString(pluralRes, amount, amount))
    }

    fun setTitle(title: String): SectionBuilder {
        entity.putValue("title", title)
        return this
    }
}
