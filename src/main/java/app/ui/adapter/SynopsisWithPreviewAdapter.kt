/*
 * List item for a SynopsisFragment with a preview image. It uses the item_synopsis layout and
 * SynopsisWithPreviewBinding, and creates a SynopsisWithPreviewViewHolder with the item's
 * component. SynopsisDeleteClickHandler attaches to these rows.
 */
package app.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.component.BaseComponent
import app.databinding.SynopsisWithPreviewBinding
import app.recycler.ModelItem
import app.res.LayoutIds
import app.synopsis.SynopsisFragment
import app.synopsis.list.BaseSynopsisHolder

class SynopsisWithPreviewAdapter(
	private val component: BaseComponent,
	val fragment: SynopsisFragment
) : ModelItem<SynopsisFragment, BaseSynopsisHolder<SynopsisWithPreviewBinding>>(fragment), SynopsisItem {

	override val layoutRes
		get() = LayoutIds.item_synopsis

	val fragmentId
		get() = fragment.id

	/**
	 * Computed once at construction from the fragment id. For example, id 42 gives identifier 42L.
	 * It is not recomputed on later reads.
	 */
	override var identifier: Long = fragmentId.toLong()

	override fun bindView(holder: BaseSynopsisHolder<SynopsisWithPreviewBinding>, payloads: List<Any>) {
		super.bindView(holder, payloads)
		holder.bind2(this, payloads)
	}

	override fun createViewHolder(v: View): BaseSynopsisHolder<SynopsisWithPreviewBinding> {
		val binding = DataBindingUtil.bind<SynopsisWithPreviewBinding>(v)!!
		return SynopsisWithPreviewViewHolder(component, binding)
	}

	/**
	 * Equality by fragment id agrees with identifier, so both treat items with the same id as one.
	 */
	override fun equals(other: Any?): Boolean {
		return other is SynopsisWithPreviewAdapter && fragmentId == other.fragmentId
	}

	override val synopsis: SynopsisFragment
		get() = fragment
}
