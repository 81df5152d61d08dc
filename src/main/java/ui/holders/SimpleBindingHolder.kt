/*
 * Holder for an EmptyBinding with a Unit model that adds nothing.
 */
package ui.holders

import app.databinding.EmptyBinding
import app.recycler.BindingHolder

class SimpleBindingHolder(binding: EmptyBinding) : BindingHolder<Unit, EmptyBinding>(binding)
