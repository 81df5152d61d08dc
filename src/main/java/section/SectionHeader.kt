/*
 * Renders a section header list item from an entity such as SectionBuilder produces. Title,
 * colors, gravity and boldness are read once at construction; when keys are missing it falls back
 * to a dark primary text color, a divider background, start gravity and an empty title. bindData
 * applies these to the title view of a TextFrameBinding and sets vertical margins, while
 * bindHolder does nothing. In a list the adapter drives bindData, but on a screen onViewReady
 * calls it on a holder wrapping the inflated view.
 */
package section

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.component.BaseComponent
import app.databinding.TextFrameBinding
import app.entity5.EntryObject
import app.entity5.getBoolean
import app.event.list.BaseListItem
import app.res.ColorIds
import app.res.LayoutIds
import app.ui.extensions.editLayoutParams
import app.ui.holder2.BaseViewHolder
import app.view.dpToPx

class SectionHeader(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {

    /**
     * Values are copied once here, so later changes to the entity do not reach an existing item.
     */
    private val title = obj.entity.getString("title").orEmpty()
    private val textColor = obj.entity.getIntOrNull("textColor")
        ?: ContextCompat.getColor(currentActivity, ColorIds.text_dark_primary)
    private val bold = obj.entity.getBoolean("bold")
    private val backgroundColor = obj.entity.getIntOrNull("backgroundColor")
        ?: ContextCompat.getColor(currentActivity, ColorIds.divider_dark)
    private val textGravity = obj.entity.getIntOrNull("textGravity") ?: Gravity.START

    override fun bindHolder(ctx: Context, vh: BaseViewHolder, initial: Boolean) {}

    @SuppressLint("RtlHardcoded")
    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, initial: Boolean) {
        super.bindData(ctx, parentHolder, bundle, initial)

        parentHolder.getTypedBinding<TextFrameBinding>().run {

            titleText.apply {
                gravity = textGravity
                setBackgroundColor(backgroundColor)
                text = title
                setTextColor(textColor)
                typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }

            // no top margin for the first item
            root.editLayoutParams {
                // Bottom margin is 8dp for every header, converted to pixels for the device
                // density.
                val margin = dpToPx(8)
                val topMargin = if (parentHolder.adapterPosition == 0) 0 else margin
                (it as ViewGroup.MarginLayoutParams).setMargins(0, topMargin, 0, margin)
            }
        }
    }

    /** On a screen no list adapter binds the item, so it binds its own view. */
    override fun onViewReady(view: View) {
        super.onViewReady(view)
        bindData(view.context, BaseViewHolder(view))
    }

    override fun toString(): String = title

    /**
     * Inflated with attachToParent false, so whoever called this adds the view to its parent.
     */
    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).run {
            DataBindingUtil.inflate<ViewDataBinding>(this,
                LayoutIds.component_section_header,
                parent,
                false
            )
        }.root
    }

    companion object
}
