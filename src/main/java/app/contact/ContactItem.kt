/*
 * Shows one user as a contact card in a list and provides the actions the card can start. The
 * nested Contact is built once from a user entity plus optional extra data. The adapter then binds
 * its fields to the card views. Opening the profile, emailing and dialing are handed to shared
 * helpers.
 */
package app.contact

import android.app.Activity
import android.graphics.Color
import android.view.View
import app.action2.ActionFactory
import app.databinding.ProfileCardBinding
import app.entity5.Entity
import app.json.AvatarImages
import app.json.NameResolver
import app.json.ShareHelper
import app.json.ThemeColors
import navigation.launch
import app.permissions.PermissionChecker
import app.profile3.Profile
import app.profile5.SimpleItemAdapter
import app.profile5.SimpleItemViewHolder
import app.res.LayoutIds
import app.session.ActivityNavigator
import app.user.UserNavigator
import app.user.UserTextFormatter
import app.view.setVisible
import app.view.showText

class ContactItem(private val activity: Activity, val contact: Contact)
    : SimpleItemAdapter<ProfileCardBinding>()
{
    data class Contact(
        val userEntity: Entity,
        val name: String,
        val job: String,
        val phone: String,
        val email: String,
        val canChat: Boolean
    )
    {
        companion object ContactFactory
        {
            fun from(entity: Entity, additionalInfo: Entity? = null): Contact = create(entity, additionalInfo)

            fun create(entity: Entity, additionalInfo: Entity? = null): Contact
            {
                // Takes additionalInfo's value when it has a non-null string for the field,
                // otherwise the entity's. For example, a phone in additionalInfo wins over the
                // entity's phone.
                fun read(field: String) = additionalInfo?.getStringOrNull(field) ?: entity.getString(field)

                return Contact(
                    userEntity = entity,
                    job = if (PermissionChecker.instance.isEnabled("showCompanyOnUserListInsteadJob"))
                        read("company") else NameResolver.resolve(read("profession")),
                    name = UserTextFormatter.formatShortName(entity, additionalInfo),
                    phone = read("phone"),
                    email = read("email"),
                    canChat = !(additionalInfo?.let { Profile(it) }?.isCurrentUser
                        ?: Profile(entity).isCurrentUser)
                )
            }
        }
    }

    /**
     * Formatted on first access and then cached for the item's lifetime, so rebinding does not
     * format it again.
     */
    val phoneText by lazy {
        UserTextFormatter.formatPhone(contact.phone)
    }

    /** Layout for this item. */
    override val layoutRes = LayoutIds.item_contact

    override fun createViewHolder(v: View): SimpleItemViewHolder<ProfileCardBinding>
    {
        val holder = super.createViewHolder(v)
        // Theme colors are applied once, when the holder is created, not on every bind.
        with (holder.binding) { ThemeColors.applyTheme(chatButton) }
        return holder
    }

    override fun bind(binding: ProfileCardBinding, list: List<Any>)
    {
        super.bind(binding, list)
        with (binding)
        {
            // Loads user avatar.
            AvatarImages.loadAvatarFor(activity, contact.userEntity).into(avatar)

            job.showText(contact.job)
            phone.showText(this@ContactItem.phoneText)
            email.showText(contact.email)
            chatButton.setVisible(contact.canChat)
            name.showText(contact.name)

            // This project-specific styling runs after the common binding, so it overrides the
            // chat icon and the text colors set above.
            if (ShareHelper.isCurrentProject("iheavy"))
            {
                chatButton.setIconResource(0)
                phone.setTextColor(Color.parseColor("#369AD2"))
                email.setTextColor(Color.parseColor("#369AD2"))
            }
        }
    }

    fun openProfile() = UserNavigator.getOrCreate().openUser(activity, contact.userEntity.id, contact.name)

    fun sendEmail() = ShareHelper.sendEmail(activity, contact.email, "")

    /**
     * Dials through ShareHelper using the navigator's current screen activity, not the item's own
     * activity.
     */
    fun copyPhone() = ShareHelper.dialPhone(ActivityNavigator.instance.currentScreenActivity, contact.phone)

    fun openUserDetails() = ActionFactory.instance.userProfileAction(contact.userEntity).launch(activity)
}
