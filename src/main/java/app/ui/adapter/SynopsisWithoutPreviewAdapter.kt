/*
 * List item for a synopsis card without a preview, using item_synopsis_without_preview and
 * SynopsisCardHolder. The holder's delete callback is forwarded to onSynopsisDeleted.
 */
package app.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.component.BaseComponent
import app.databinding.ProfileHeaderBinding4
import app.recycler.ModelItem
import app.res.LayoutIds
import app.synopsis.SynopsisFragment
import app.synopsis.list.SynopsisCardHolder

/**
 * Кубик синопсиса без превью
 */
class SynopsisWithoutPreviewAdapter(
	private val component: BaseComponent,
	val fragment: SynopsisFragment,
	private val onSynopsisDeleted: (String) -> Unit
) : ModelItem<SynopsisFragment, SynopsisCardHolder>(fragment), SynopsisItem {

	override val layoutRes
		get() = LayoutIds.item_synopsis_without_preview

	val fragmentId
		get() = fragment.id

	override fun bindView(holder: SynopsisCardHolder, payloads: List<Any>) {
		super.bindView(holder, payloads)
		holder.bind2(this, payloads)
	}

	override fun createViewHolder(v: View): SynopsisCardHolder {
		val binding = DataBindingUtil.bind<ProfileHeaderBinding4>(v)!!
		// The holder's callback passes a nullable String. A null is dropped, and only non-null
		// values reach onSynopsisDeleted.
		return SynopsisCardHolder(component, binding) { it?.let(onSynopsisDeleted) }
	}

	/**
	 * Compares fragment ids only, like the other synopsis items.
	 */
	override fun equals(other: Any?): Boolean {
		return other is SynopsisWithoutPreviewAdapter && fragmentId == other.fragmentId
	}

	override val synopsis: SynopsisFragment
		get() = fragment
}
