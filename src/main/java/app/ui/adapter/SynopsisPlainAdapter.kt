/*
 * List item for a SynopsisFragment that uses the item_synopsis layout with an InfoPanelBinding2
 * bound by SynopsisDateHolder. It implements SynopsisItem by returning its fragment.
 */
package app.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.component.BaseComponent
import app.databinding.InfoPanelBinding2
import app.recycler.ModelItem
import app.res.LayoutIds
import app.synopsis.SynopsisFragment
import app.synopsis.list.SynopsisDateHolder

class SynopsisPlainAdapter(
	private val component: BaseComponent,
	val fragment: SynopsisFragment
) : ModelItem<SynopsisFragment, SynopsisDateHolder>(fragment), SynopsisItem {

	override val layoutRes: Int
		get() = LayoutIds.item_synopsis

	val fragmentId
		get() = fragment.id

	override fun bindView(holder: SynopsisDateHolder, payloads: List<Any>) {
		super.bindView(holder, payloads)
		holder.bind2(this, payloads)
	}

	override fun createViewHolder(v: View): SynopsisDateHolder {
		val binding = DataBindingUtil.bind<InfoPanelBinding2>(v)!!
		// The holder receives the component passed to this item when the item was created.
		return SynopsisDateHolder(component, binding)
	}

	/**
	 * Equal when both fragments share an id, so items whose contents changed under the same id
	 * still compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		return other is SynopsisPlainAdapter && fragmentId == other.fragmentId
	}

	override val synopsis: SynopsisFragment
		get() = fragment
}
