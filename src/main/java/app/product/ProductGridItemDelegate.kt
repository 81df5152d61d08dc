/*
 * Shows one product as a grid cell. The view model is built once, when the item is created, and
 * bindData later copies its logo, name and price into the views of the inflated layout. Equality
 * compares only view models, so two items with the same name, price and image URL count as equal.
 */
package app.product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.booking.Section
import app.component.BaseComponent
import app.databinding.ComponentProductListGridItemBinding
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.json.StandardImage
import app.json.loadStandardImage
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import app.view.setTextOrHide
import com.bumptech.glide.Glide

/**
 * List item representing a product in a grid.
 */
public class ProductGridItemDelegate(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {

    /**
     * Computed once at construction from the entity, so every later bind reuses these values.
     */
    private val viewModel = ListGridProductVm.fromProduct(currentActivity2, Section(entity))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, highlight: Boolean) {
        super.bindData(ctx, parentHolder, bundle, highlight)

        // Expects a holder whose view came from the grid item layout inflated in createItemView.
        val binding = parentHolder.typedBinding<ComponentProductListGridItemBinding>()
        Glide.with(ctx)
            .load(viewModel.imageUrl)
            .loadStandardImage(ctx, StandardImage.COMPANY_LOGO)
            .into(binding.logo)
        binding.name.setTextOrHide(viewModel.name)
        binding.price.setTextOrHide(viewModel.price)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return with(context) {
            LayoutInflater.from(this).inflate(LayoutIds.component_product_list_grid_item, parent, false)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is ProductGridItemDelegate && other.viewModel == viewModel
    }

    override fun applyLayoutParams(root: View, slp: StaggeredGridLayoutManager.LayoutParams) {
        // Each product takes a single column of the staggered grid instead of spanning its full
        // width.
        slp.setFullSpan(false)
        root.layoutParams = slp
    }

}
