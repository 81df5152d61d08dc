/*
 * Header row with no per-item data; the model type is Unit.
 */
package app.synopsis.list

import app.databinding.BaseFlagBinding
import app.recycler.BindingHolder

class SynopsisHeaderHolder(
        binding: BaseFlagBinding
) : BindingHolder<Unit, BaseFlagBinding>(binding)
