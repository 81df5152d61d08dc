/*
 * Empty-list placeholder row with no per-item data; the model type is Unit.
 */
package app.synopsis.list

import app.databinding.ItemEmptyDataInfoBinding
import app.recycler.BindingHolder

class SynopsisPlaceholderHolder(
        binding: ItemEmptyDataInfoBinding
) : BindingHolder<Unit, ItemEmptyDataInfoBinding>(binding)
