/*
 * A list row that shows an image taken from its entity's parent entity in an avatar-style binding,
 * and tints that image according to where the row sits. Whether any ancestor is a ScreenComponent
 * is checked once, when the item is built. bindData first lets the base class bind, then loads the
 * image and then sets the tint, so the tint covers whatever drawable the loader puts in.
 * bindHolder does nothing here.
 */
package app.banner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import app.colors.ThemeManager
import app.component.BaseComponent
import app.component.ScreenComponent
import app.databinding.AvatarBinding2
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.json.ImageLoader
import app.media.MediaEntity
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import eventitems.EventItem

class FooterTabItem(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : BaseListItem(obj, parent) {

    /**
     * Checked once at construction, so moving the item under different ancestors later does not
     * change which tint it uses.
     */
    private val hasBanner = getAncestors()
        .any { it is ScreenComponent }

    /**
     * Only its parentEntity is read, in bindData; when that is null, null is passed to
     * ImageLoader.
     */
    private val imageState = EventItem(entity)

    // Themed menu tint inside a screen component, black otherwise
    private val menuTint: ColorStateList
        get() {
            val tintColor = if (hasBanner) {
                ThemeManager.get().getColor2(ThemeManager.ColorType.MENU_ELEMENT_TINT_COLOR)
            } else {
                Color.BLACK
            }
            // Being a getter, this reads the theme color again on every bind rather than caching
            // it.
            return ColorStateList.valueOf(tintColor)
        }

    override fun bindHolder(
        ctx: Context,
        vh: BaseViewHolder,
        withPayload: Boolean
    ) = Unit

    override fun bindData(
        ctx: Context,
        parentHolder: BaseViewHolder,
        bundle: Bundle?,
        withPayload: Boolean
    ) {
        super.bindData(ctx, parentHolder, bundle, withPayload)
        // Expects the holder to have been created with an AvatarBinding2 layout.
        val binding = parentHolder.getTypedBinding<AvatarBinding2>()
        ImageLoader.loadInto(
            binding.image,
            imageState.parentEntity?.let(::MediaEntity)
        )

        ImageViewCompat.setImageTintList(binding.image, menuTint)
    }

    /**
     * attachToRoot is false so the list attaches the view itself, while the parent still supplies
     * layout params.
     */
    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(LayoutIds.partial_footer_tab, parent, false)
    }
}
