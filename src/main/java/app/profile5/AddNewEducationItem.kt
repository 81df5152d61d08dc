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

    // The layout binds this item as its view model; a tap on the row adds an education (set on
    // bind, as the list's own click listener replaces one set when the row is made).
    override fun bindItem(binding: ContentBinding, payloads: List<Any>) {
        super.bindItem(binding, payloads)
        binding.setViewModel(this)
        binding.root.setOnClickListener { onAddNewEducationClick() }
    }
}
