/*
 * List item using the add-more layout with a title-icon binding and an optional click callback.
 */
package app.instance.ui

import app.R
import app.databinding.TitleIconBinding
import app.profile5.SimpleItemAdapter

class AddMoreItem(
    val onClick: () -> Unit = {}
) : SimpleItemAdapter<TitleIconBinding>() {

    override val layoutId: Int = R.layout.item_instance_add_more
}
