package app.synopsis.list

import app.databinding.IconTextBinding
import app.recycler.BindingHolder

class SynopsisPlaceholderHolder(
        binding: IconTextBinding
) : BindingHolder<Unit, IconTextBinding>(binding)
