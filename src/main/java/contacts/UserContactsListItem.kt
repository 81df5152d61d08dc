/*
 * Renders one contact row and handles its email and call actions. The view model is derived from
 * the row entity's Profile once, when the item is created. bindData then writes it into
 * DetailCardBinding, hiding each text view whose value is empty and hiding the icon when no points
 * pair matched.
 */
package contacts

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.component.BaseComponent
import app.databinding.DetailCardBinding
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.json.ShareHelper
import app.paging.getLayoutInflater
import app.profile3.Profile
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import app.view.ViewVisibility

class UserContactsListItem(obj: EntryObject<*,*>, parent: BaseComponent) : BaseListItem(obj, parent) {

    /**
     * Every bindData call reuses this one value instead of reading the Profile again.
     */
    private val viewModel = ListUserContactVm.Factory.fromUser(Profile(obj.entity))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, selected: Boolean) {
        super.bindData(ctx, parentHolder, bundle, selected)

        // The binding's type has to match the layout that createItemView inflates for this item.
        val binding = parentHolder.getTypedBinding<DetailCardBinding>()

        binding.setCard(this)

        ViewVisibility.setTextOrGone(binding.componentUserContactsListItemUsername, viewModel.name)
        ViewVisibility.setTextOrGone(binding.componentUserContactsListItemPhone, viewModel.phone)
        ViewVisibility.setTextOrGone(binding.componentUserContactsListItemEmail, viewModel.email)
        ViewVisibility.setTextOrGone(binding.componentUserContactsListItemNote, viewModel.comment)

        // The tail is shown only for a non-null, non-blank comment; a null comment makes the
        // comparison false, which hides it.
        ViewVisibility.setVisible(binding.commentTail, viewModel.comment?.isBlank() == false)


        // The resource is set only when a points pair matched; otherwise the icon view is hidden
        // below.
        viewModel.image?.resId?.let {
            binding.componentUserContactsListItemSmile.setImageResource(it)
        }
        ViewVisibility.setVisible(binding.componentUserContactsListItemSmile, viewModel.image?.resId != null)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View =
            context.getLayoutInflater().inflate(LayoutIds.component_user_contacts_list_item, parent, false)

    /*
    * Actions
    * */
    fun sendEmail() {
        // A missing email is passed on as an empty string.
        ShareHelper.sendEmail(getCurrentActivity2(), viewModel.email ?: "")
    }

    fun dialPhone() {
        // The tel URI is built by putting "+" in front of the formatted phone text.
        dispatchAction(ActionFactory.instance.viewAction("tel:+${viewModel.phone}"))
    }
}
