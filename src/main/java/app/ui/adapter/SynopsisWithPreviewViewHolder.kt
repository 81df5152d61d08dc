/*
 * Holder for preview rows that maps BaseSynopsisHolder's root and image views onto the binding and
 * sets itself as the layout's presenter.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import app.component.BaseComponent
import app.databinding.SynopsisWithPreviewBinding
import app.synopsis.SynopsisFragment
import app.synopsis.list.BaseSynopsisHolder

class SynopsisWithPreviewViewHolder(
    private val component: BaseComponent, binding: SynopsisWithPreviewBinding
) : BaseSynopsisHolder<SynopsisWithPreviewBinding>(component, binding) {

    override val rootView: View
        get() = binding.root

    override val imageView: ImageView
        get() = binding.preview

    override fun onBind(model: SynopsisFragment) {
        super.onBind(model)
        // Set after the base bind, so the layout's bindings call back into this holder.
        binding.presenter = this
    }
}
