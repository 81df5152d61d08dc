package app.profile5

import app.databinding.ContentBinding
import app.res.LayoutIds

/**
 * The click callback defaults to a no-op, so no handler is required.
 */
class AddNewEducationItem(
    val onAddNewEducationClick: () -> Unit = {}
): SimpleItemAdapter<ContentBinding>() {

    override val layoutRes = LayoutIds.item_my_profile_add_new_education

    // The layout binds this item as its view model.
    override fun bindItem(binding: ContentBinding, payloads: List<Any>) {
        super.bindItem(binding, payloads)
        binding.setViewModel(this)
    }
}
