/*
 * Shows one organization in a list row and keeps the row's data in a ListCompanyVm built from the
 * entity. Binding fills the name, info, website, badge and logo, then shows or hides the extra row
 * from what was filled. The item also adds CompanyClickHandler to the list, so a tap on the
 * website view opens the link.
 */
package company

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.action2.ActionFactory
import app.booking.Speaker
import app.component.BaseComponent
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.favorites.FavoriteManager
import app.json.loadDrawableReference
import app.list.component.ListViewComponent
import app.program2.ProgramBadges
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.holder2.BaseViewHolder
import app.ui.holder2.OrganizationViewHolder
import app.view.ViewVisibility
import com.bumptech.glide.Glide

class CompanyListItem(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {

    /**
     * The favorite flag and texts are read once, when the item is built, and every bind reuses
     * them.
     */
    private val companyVm = ListCompanyVm.create(Speaker(entity))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, checked: Boolean) {
        super.bindData(ctx, parentHolder, bundle, checked)
        // The checked state comes from the view model's bookmark flag, not from the checked
        // argument.
        setCheckedState(parentHolder, companyVm.favorite)

        val holder = parentHolder as OrganizationViewHolder
        holder.name.text = companyVm.name
        ViewVisibility.setTextOrGone(holder.info, companyVm.info)
        holder.info.isClickable = false
        // The website view is shown only for a non-blank link, and CompanyClickHandler binds its
        // tap to that same view.
        ViewVisibility.setVisibleIf(holder.website, !companyVm.link.isBlank())
        // The badge's visibility is read by the extra-row check below, so this call must run
        // before that check.
        ProgramBadges.loadBadge(entity.numericId, holder.badge)

        val image = companyVm.image
        val glide = Glide.with(ctx)
        glide.loadDrawableReference(image).into(holder.logo)

        // The extra row is only shown when it has something to display.
        ViewVisibility.setVisibleIf(holder.layout,
                holder.badge.visibility == View.VISIBLE
                        || holder.website.visibility == View.VISIBLE
                        || image != null)
    }

    override fun createAction() = ActionFactory.contentAction(entity, null, "content")

    /**
     * The website click hook is appended to the list's own flow items.
     */
    override fun createFlowItems(flow: ListViewComponent) =
        super.createFlowItems(flow) + listOf(CompanyClickHandler(flow.activity))

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.component_company_list_item, parent, false)
        val checkBox = view.findViewById<CheckBox>(ResourceIds.favorite_btn)
        // Whether the favorite checkbox shows depends on FavoriteManager for this item under the
        // "organization" kind.
        ViewVisibility.setVisibleIf(checkBox, FavoriteManager.isFavoriteVisible(this, "organization"))
        return view
    }

    /**
     * Because ListCompanyVm is a data class, two items are equal when their name, info, link,
     * image and favorite flag all match.
     */
    override fun equals(other: Any?) = other is CompanyListItem && other.companyVm == companyVm

}
