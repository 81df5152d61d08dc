/*
 * List item for one SynopsisFragment, shown with the item_synopsis layout and bound by
 * ImageSynopsisHolder.
 */
package app.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ImageCardBinding
import app.recycler.ModelItem
import app.res.LayoutIds
import app.synopsis.SynopsisFragment
import app.synopsis.list.ImageSynopsisHolder

class SynopsisAdapter(val fragment: SynopsisFragment) : ModelItem<SynopsisFragment, ImageSynopsisHolder>(fragment) {
	override val layoutRes
		get() = LayoutIds.item_synopsis

	/**
	 * Read from the fragment on every access, not cached.
	 */
	val fragmentId
		get() = fragment.id

	override fun bindView(holder: ImageSynopsisHolder, payloads: List<Any>) {
		super.bindView(holder, payloads)
		holder.bind2(this, payloads)
	}

	override fun createViewHolder(v: View): ImageSynopsisHolder {
		val binding = DataBindingUtil.bind<ImageCardBinding>(v)!!
		return ImageSynopsisHolder(binding)
	}

	/**
	 * Two items are equal when their fragments share an id, whatever the fragments' other fields
	 * hold.
	 */
	override fun equals(other: Any?): Boolean {
		return other is SynopsisAdapter && fragmentId == other.fragmentId
	}
}
