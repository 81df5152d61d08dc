/*
 * Renders one company cell in a staggered grid list. A view model captured from the entity at
 * construction supplies the name and image, bindData fills a CompanyGridViewHolder from it, and
 * equality is decided by that view model.
 */
package app.company

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.booking.Speaker
import app.component.BaseComponent
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.json.StandardImage
import app.json.loadDrawableReference
import app.json.loadStandardImage
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import com.bumptech.glide.Glide
import app.view.setVisible

class CompanyGridItem(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {

    /**
     * Built once per item, so every later bind reuses these same values.
     */
    private val vm = CompanyGridVm.fromCompany(Speaker(entity))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, firstBind: Boolean) {
        super.bindData(ctx, parentHolder, bundle, firstBind)
        // Throws if the adapter passes any other holder type.
        val holder = parentHolder as CompanyGridViewHolder
        with(holder) {
            nameView.text = vm.name
            // Exactly one of name and logo is toggled on: the name when the image is null, the
            // logo otherwise.
            val hasNoImage = vm.image == null
            nameView.setVisible(hasNoImage)
            logoView.setVisible(!hasNoImage)
            Glide.with(ctx)
                .loadDrawableReference(vm.image)
                .loadStandardImage(ctx, StandardImage.COMPANY_LOGO)
                .into(logoView)
        }

    }

    override fun createItemView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(LayoutIds.component_company_list_grid_item, parent, false)

    override fun equals(other: Any?): Boolean = (other as? CompanyGridItem)?.vm == this.vm
    override fun applyLayoutParams(root: View, slp: StaggeredGridLayoutManager.LayoutParams) {
        // Keeps the cell to a single column instead of spanning the whole row.
        slp.setFullSpan(false)
        root.layoutParams = slp
    }
}
