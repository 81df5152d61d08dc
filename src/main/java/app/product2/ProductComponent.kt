/*
 * Shows one product as a list item with a logo, title, price and favorite checkbox. The view model
 * is built once when the component is constructed, so every later bind reuses that same snapshot
 * of name, price and bookmark state. createItemView inflates the row, and bindData fills it.
 */
package app.product2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.booking.Section
import app.component.BaseComponent
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.favorites.FavoriteManager
import app.json.StandardImage
import app.json.loadStandardImage
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.holder2.BaseViewHolder
import com.bumptech.glide.Glide
import androidx.core.view.isVisible
import app.view.setTextOrGone

class ProductComponent(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : BaseListItem(obj, parent) {

    private val vm = ListProductVm.create(getContext(), Section(entity))

    override fun bindData(ctx: Context, holder: BaseViewHolder, bundle: Bundle?, selectable: Boolean) {
        super.bindData(ctx, holder, bundle, selectable)

        // The checked state comes from the construction-time snapshot, not from a fresh bookmark
        // lookup.
        setCheckedState(holder, vm.favorite)

        // Assumes the list pairs this item with a ProductViewHolder; any other holder throws
        // ClassCastException.
        val productHolder = holder as ProductViewHolder
        Glide.with(ctx).load(vm.imageUrl)
            .loadStandardImage(ctx, StandardImage.COMPANY_LOGO)
            .into(productHolder.image)
        productHolder.title.setTextOrGone(vm.name)
        productHolder.price.setTextOrGone(vm.price)
    }

    override fun createItemView(ctx: Context, parent: ViewGroup?): View {
        val view = LayoutInflater.from(ctx).inflate(LayoutIds.item_product_component, parent, false)
        val checkBox = view.findViewById<CheckBox>(ResourceIds.favorite_btn)
        // Visibility is decided once per inflated view, using the "product" type key.
        checkBox.isVisible = FavoriteManager.isFavoriteVisible(this, "product")
        return view
    }

    override fun equals(obj: Any?): Boolean {
        // Two components are equal when their view models match field by field.
        return obj is ProductComponent && obj.vm == vm
    }
}
