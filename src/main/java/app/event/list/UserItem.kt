/*
 * Row for a user. It wraps the entry in a ContactItem, built once at construction, which both
 * creates the row view and binds the profile card. A tap leads to the user action, titled with the
 * user_title string.
 */
package app.event.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.component.BaseComponent
import app.contact.ContactItem
import app.databinding.ProfileCardBinding
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.res.StringResources
import app.ui.holder2.BaseViewHolder

class UserItem(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {
    private val contactItem = ContactItem(this.currentActivity, ContactItem.Contact.create(entry))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, isFirstTime: Boolean) {
        super.bindData(ctx, parentHolder, bundle, isFirstTime)
        (parentHolder.typedBinding as ProfileCardBinding?)?.let { contactItem.bind(it, emptyList()) }
    }

    override fun createAction(): ActionObject {
        // Never returns null, unlike the nullable action type in the other items.
        return ActionFactory.instance.userAction(entry, getString2(StringResources.user_title))
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        // The view comes from ContactItem, not from a layout id, so its layout must suit the
        // ProfileCardBinding used in bindData.
        return contactItem.createView(context, parent)
    }
}
