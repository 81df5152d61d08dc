/*
 * Shows one company as a small image-and-text list row. The Speaker wrapper is built once from the
 * base item's entity, createItemView inflates the small company layout, and bindData fills its
 * title and image after the base binding runs. The row creates no action object.
 */
package app.companies

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ImageTextBinding
import app.event.list.BaseListItem
import app.entity5.ActionObject
import app.json.loadDrawableReference
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import com.bumptech.glide.Glide

class CompanyListItem(obj: app.entity5.EntryObject<*, *>, parent: app.component.BaseComponent?) : BaseListItem(obj, parent) {

    /**
     * Built in the property initializer, so every later bindData call reuses this one wrapper.
     */
    private val item = CompanyItemData(app.booking.Speaker(entity))

    override fun createAction(): ActionObject? {
        return null
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(LayoutIds.component_company_list_item_small, parent, false)
    }

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, payloads: Bundle?, isSelected: Boolean) {
        super.bindData(ctx, parentHolder, payloads, isSelected)
        // The cast throws ClassCastException if the holder carries any binding other than
        // ImageTextBinding.
        val layoutBinding = parentHolder.getTypedBinding() as ImageTextBinding
        layoutBinding.titleText.setText(item.getName())
        val requestManager = Glide.with(ctx)
        // The Glide request is scoped to ctx, and the image reference from the wrapper may be
        // null.
        requestManager.loadDrawableReference(item.getImage()).into(layoutBinding.image)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CompanyListItem) {
            return false
        } else {
            return other.item == item
        }
    }
}
