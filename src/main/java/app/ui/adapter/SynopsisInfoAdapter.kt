/*
 * List item that shows info text for a SynopsisFragment. It uses the item_synopsis_info layout and
 * a SynopsisStateHolder built with the item's BaseComponent.
 */
package app.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.component.BaseComponent
import app.databinding.TextSlotBinding as ItemSynopsisInfoBinding
import app.recycler.ModelItem
import app.res.LayoutIds
import app.synopsis.SynopsisFragment
import app.synopsis.list.SynopsisStateHolder
import ui.transform.LinkMovement

class SynopsisInfoAdapter(
	private val component: BaseComponent,
	private val synopsis: SynopsisFragment
) : ModelItem<SynopsisFragment, SynopsisStateHolder>(synopsis) {

	override val layoutRes: Int
		get() = LayoutIds.item_synopsis_info

	override fun bindView(holder: SynopsisStateHolder, payloads: List<Any>) {
		super.bindView(holder, payloads)
		holder.bind2(this, payloads)
	}

	override fun createViewHolder(v: View): SynopsisStateHolder {
		val binding = DataBindingUtil.bind<ItemSynopsisInfoBinding>(v)!!
		// LinkMovement is set as textView's movement method once, when the holder is created, so
		// it stays in place across rebinds of the recycled view.
		binding.textView.movementMethod = LinkMovement()
		return SynopsisStateHolder(component, binding)
	}

	/**
	 * Matches on the synopsis id only; the component is not compared.
	 */
	override fun equals(other: Any?): Boolean {
		return other is SynopsisInfoAdapter && synopsis.id == other.synopsis.id
	}
}
