/*
 * Empty-state list item whose model is a string resource id, defaulting to
 * synopsis_list_in_stream_empty. bindView passes the item to its EmptyConspectsViewHolder, which
 * puts that resource on emptyText in the item_empty_conspects_in_stream layout.
 */
package app.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ImageLabelBinding
import app.recycler.BindingHolder
import app.recycler.ModelItem
import app.res.LayoutIds
import app.res.StringResources

class EmptyConspectsAdapter(text: Int = StringResources.synopsis_list_in_stream_empty)
    : ModelItem<Int, EmptyConspectsAdapter.EmptyConspectsViewHolder>(text) {

	class EmptyConspectsViewHolder(binding: ImageLabelBinding) : BindingHolder<EmptyConspectsAdapter, ImageLabelBinding>(binding) {

		override fun onBind(model: EmptyConspectsAdapter) {
			super.onBind(model)
			// model.model is the Int resource id given to the constructor, so setText resolves it
			// as a string resource.
			binding.emptyText.setText(model.model)
		}
	}

	override val layoutRes: Int
		get() = LayoutIds.item_empty_conspects_in_stream

	override fun bindView(holder: EmptyConspectsViewHolder, payloads: List<Any>) {
		super.bindView(holder, payloads)
		holder.onBind(this)
	}

	override fun createViewHolder(v: View): EmptyConspectsViewHolder {
		val binding = DataBindingUtil.bind<ImageLabelBinding>(v)!!
		return EmptyConspectsViewHolder(binding)
	}

	/**
	 * Equality ignores the text, so two instances with different messages still compare equal.
	 */
	override fun equals(other: Any?) = other is EmptyConspectsAdapter
}
