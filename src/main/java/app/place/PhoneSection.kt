/*
 * Lists a place's phone numbers with one tappable row for each number, and a tap hands that number
 * to the dialer helper with the parent component's activity. The numbers are read from the entity
 * once, when the section is built. Each call to buildItems inflates a fresh row for every number.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.booking.PhoneNumber
import app.component.ViewComponent
import app.databinding.ComponentPlaceEntitySectionInformationPhoneBinding
import app.json.ShareHelper
import app.paging.layoutInflater
import app.res.LayoutIds
import app.ui.list2.ListPanel
import app.view.setTextOrHide

class PhoneSection(parent: ViewComponent) : ListPanel(parent) {

    private val phoneNumbers = PhoneNumber.fromEntity(currentEntity)

    private fun createPhoneView(number: PhoneNumber, inflater: LayoutInflater, parent: ViewGroup): View {
        // attachToParent is false, so the panel decides where each returned row is added.
        val phoneBinding = DataBindingUtil.inflate<ComponentPlaceEntitySectionInformationPhoneBinding>(
                inflater,
                LayoutIds.component_place_entity_section_information_phone,
                parent,
                false
        )
        phoneBinding.phoneNumber.text = number.phone
        phoneBinding.phoneDescription.setTextOrHide(number.comment)
        phoneBinding.root.setOnClickListener { callPhone(number) }
        return phoneBinding.root
    }

    private fun callPhone(number: PhoneNumber) {
        ShareHelper.dialPhone(parentComponent.currentActivity2, number.phone)
    }

    override fun hasContent(): Boolean {
        // An entity with no phone numbers makes the section report no content.
        return phoneNumbers.isNotEmpty()
    }

    override fun buildItems(ctx: Context, parent: ViewGroup): List<View> {
        val inflater = ctx.layoutInflater

        return phoneNumbers
                .map { createPhoneView(it, inflater, parent) }
    }
}
