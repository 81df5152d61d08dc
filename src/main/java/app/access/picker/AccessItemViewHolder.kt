/*
 * Displays one access row. The value text colour is set once, when the holder is created, and each
 * bind writes the row's title, value and icon, with the icon resource loaded through Glide.
 */
package app.access.picker

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import databinding.AccessItemBinding
import paging.rootContext
import app.recycler.BindingHolder
import res.R

class AccessItemViewHolder(binding: AccessItemBinding) : BindingHolder<AccessItemVm, AccessItemBinding>(binding) {
    init {
        // This is done in init rather than onBind because the colour never depends on the bound
        // model.
        binding.content.value.setTextColor(
            ContextCompat.getColor(
                binding.rootContext,
                R.color.saas_blue
            )
        )
    }

    override fun onBind(vm: AccessItemVm) {
        super.onBind(vm)

        binding.content.title.text = vm.title
        binding.content.value.text = vm.value
        Glide.with(itemView).load(vm.icon).into(binding.content.icon)
    }

}
