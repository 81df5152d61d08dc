/*
 * Shows a place's primary and secondary address lines, and a tap on the container opens a map
 * action for the venue. Both strings are read from the venue once at construction, so later
 * changes to the entity are not shown. createView must run before onBindView, because it assigns
 * the lateinit binding that onBindView writes into, and binding.section = this gives the layout
 * access to the section.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.action2.ActionFactory
import app.component.ViewComponent
import app.databinding.PartialPlaceAddressBinding
import app.place2.Venue
import app.res.LayoutIds
import app.launcher.ActivityLauncher
import app.view.setTextOrHide
import app.view.setVisibleIf

class AddressSection(parentComponent: ViewComponent) : BaseSection(parentComponent) {
    private val placeItem = Venue(currentEntity)

    private val primaryAddress: String = placeItem.primaryAddress
    private val secondaryAddress: String = placeItem.secondaryAddress

    private lateinit var binding: PartialPlaceAddressBinding

    private fun openMap() {
        placeItem.let {
            ActivityLauncher.launch(
                    ActionFactory.mapAction(it.entity),
                    parentComponent
            )
        }
    }

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.partial_place_address, parent, false)
        binding.section = this
        root = binding.root
        return root
    }

    /**
     * Either line alone is enough: a blank primary with a secondary of "Floor 2" gives true.
     */
    override fun hasContent(): Boolean {
        val values = listOf(
                primaryAddress,
                secondaryAddress
        )
        return values.any { it.isNotBlank() }
    }

    override fun onBindView(rootView: View) {
        super.onBindView(rootView)
        binding.sectionAddressValuePrimary.setTextOrHide(primaryAddress)
        // The icon depends only on the primary line, so an address with only a secondary line
        // shows without an icon.
        binding.sectionAddressIcon.setVisibleIf(primaryAddress.isNotBlank())
        binding.sectionAddressValueSecondary.setTextOrHide(secondaryAddress)
        binding.sectionAddressContainer.setOnClickListener { openMap() }
    }
}
