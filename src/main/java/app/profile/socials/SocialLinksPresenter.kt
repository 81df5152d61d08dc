/*
 * Turns the interactor's links into list rows and reacts to row events by changing the interactor
 * first. Delete and add then rebuild the rows from it, while edits only change the interactor's
 * text. A separate footer adapter shows a single add button, hidden once every type already has a
 * row. The add button opens a bottom menu of the types not yet shown, and picking one adds an
 * empty link of that type. Validation results set from outside are kept and mark matching rows on
 * each rebuild.
 */
package app.profile.socials

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.res.StringResources
import listitem.ListItem
import app.json.ShareHelper
import app.filter.nestedoptions.NestedOptionDiffCallback
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.booking.SocialLink
import app.profile.addsocial.AddSocialClickListener
import app.profile.addsocial.AddSocialLinkItem
import app.profile.social.DeleteSocialLinkEvent
import app.profile.social.SocialLinkItem
import app.profile.social.EditProfileSocialLinkVm as SocialLinkModel
import app.profile.social.TextChangeEvent
import bottomsheet.menu.BottomMenuBuilder
import bottomsheet.menu.BottomMenuItem
import itemadapter.IdentityItemAdapter

class SocialLinksPresenter(private val activity: FragmentActivity, private val interactor: SocialLinksInteractor) {

    /**
     * Rows for the links that have a type, replaced on each refreshItems.
     */
    val items = IdentityItemAdapter<SocialLinkItem>()
    /**
     * Starts with one add button; addLinkOfTypeAndRefresh hides it and onItemDelete restores it.
     */
    private val addButtonItems = IdentityItemAdapter<AddSocialLinkItem>().apply {
        set(
            listOf(
                AddSocialLinkItem()
            )
        )
    }
    /**
     * Last result passed to setValidateResult; null until then, so no row is marked as an error.
     */
    private var validateResult: ValidationResult? = null

    init {
        refreshItems()
    }

    fun getFooterItems(): IdentityItemAdapter<AddSocialLinkItem> {
        return addButtonItems
    }

    private fun getAvailableTypes(): List<SocialLink.Type> {
        // When rows exist for every type, the result is empty.
        return interactor.getAvailableTypes() - items.adapterItems.map {
            it.model.type
        }
    }

    private fun addLinkAndRefresh(type: SocialLink.Type) {
        interactor.addLink(type)
        refreshItems()
    }

    private fun onItemDelete(item: SocialLinkItem) {
        // Removes every link of the row's type, not just this row.
        interactor.removeLinksOfType(item.model.type)
        refreshItems()
        // Deleting frees a type, so the add button comes back if it was hidden.
        if (addButtonItems.adapterItems.isEmpty()) FastAdapterDiffUtil.set(addButtonItems, listOf(AddSocialLinkItem()))
    }

    private fun onItemEdit(item: SocialLinkItem, text: String) {
        // The rows are not rebuilt here; the new text appears in them on the next refreshItems.
        interactor.updateLinkText(item.model.type, text)
    }

    private fun addLinkOfTypeAndRefresh(type: SocialLink.Type) {
        // Checked after the new link is added, so the chosen type no longer counts as available here.
        addLinkAndRefresh(type)
        val addItems =
            if (getAvailableTypes().isEmpty()) emptyList() else
                listOf(
                    AddSocialLinkItem()
                )

        FastAdapterDiffUtil.set(addButtonItems, addItems)
    }

    private fun showTypePicker() {
        getAvailableTypes().map { type ->
            BottomMenuItem(
                textResId = ShareHelper.getSocialTitleRes(type),
                action = { addLinkOfTypeAndRefresh(type) }
            )
        }.let {
            BottomMenuBuilder()
                .addItems(it)
                .show(activity.supportFragmentManager)
        }
    }

    fun createItemCallbacks(): List<ListItem<*>> {
        return listOf(
            DeleteSocialLinkEvent {
                onItemDelete(it)
            },
            TextChangeEvent { item, text ->
                onItemEdit(
                    item,
                    text
                )
            },
            AddSocialClickListener {
                onAddClick()
            }
        )
    }

    fun setValidateResult(validateResult: ValidationResult) {
        this.validateResult = validateResult
        refreshItems()
    }

    fun getValidateResult(): ValidationResult? {
        return validateResult
    }

    private fun refreshItems() {
        val listItems: List<SocialLinkItem> = interactor.links.mapNotNull {
            SocialLinkModel(
                it.type ?: return@mapNotNull null,
                it.editLink,
                validateResult?.errors?.contains(it.type) ?: false
            )
        }.map {
            SocialLinkItem(it)
        }

        FastAdapterDiffUtil.set(items, listItems, NestedOptionDiffCallback(), false)
    }

    fun showRequiredError() {
        Toast.makeText(activity, StringResources.error_socials_are_required, Toast.LENGTH_SHORT).show()
    }

    fun onAddClick() {
        showTypePicker()
    }

}
