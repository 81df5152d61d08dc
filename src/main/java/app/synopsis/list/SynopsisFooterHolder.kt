/*
 * Footer row whose layout binds no item data, hence the Unit model.
 */
package app.synopsis.list

import app.databinding.IconTitleBinding
import app.recycler.BindingHolder

class SynopsisFooterHolder(
        binding: IconTitleBinding
) : BindingHolder<Unit, IconTitleBinding>(binding)
