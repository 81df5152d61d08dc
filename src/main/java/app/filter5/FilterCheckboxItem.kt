/*
 * Renders one checkbox filter option as a recycler row. When its text or checked state changes, it
 * builds a Bundle holding only those values, so binding can update just the affected views;
 * without a payload, binding redraws the whole row.
 */
package app.filter5

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.filter2.FilterOptionSelection
import app.recycler.ModelItem
import app.res.LayoutIds
import app.res.ResourceIds

class FilterCheckboxItem(model: FilterOptionSelection<FilterCheckboxOption>) : ModelItem<FilterOptionSelection<FilterCheckboxOption>, CheckboxViewHolder>(model) {

    override fun getLayoutId() = LayoutIds.item_filter_viewmode_checkboxes_checkbox

    /**
     * Items with the same option id get the same identifier, so diffing treats them as the same
     * row even after the text or checked state changes.
     */
    init { identifier = model.option.id.hashCode().toLong() }

    private fun bindText(holder: CheckboxViewHolder, text: String) {
        holder.textView.text = text
    }

    private fun bindChecked(holder: CheckboxViewHolder, checked: Boolean) {
        holder.checkBox.isChecked = checked
    }

    override fun getChangePayload(other: ModelItem<*, *>): Bundle? {
        return if (other is FilterCheckboxItem) {
            val oldOption = other.model.option
            val newOption = model.option
            // Each value is kept only when the two items differ, and the value stored is the one
            // taken from other.
            val text = oldOption.text.takeIf { it != newOption.text }
            val isChecked = other.model.isChecked.takeIf { it != model.isChecked }
            Bundle().apply {
                text?.let {
                    putString(PAYLOAD_TEXT, it)
                }
                isChecked?.let {
                    putBoolean(PAYLOAD_IS_CHECKED, it)
                }
            }.takeIf {
                !it.isEmpty
            }
        } else {
            null
        }
    }

    override fun bindViewHolder(holder: CheckboxViewHolder, payloads: List<Any>) {
        super.bindViewHolder(holder, payloads)
        // Only the first payload is read; anything other than a Bundle triggers a full bind from
        // the model.
        val payload = payloads.firstOrNull() as? Bundle
        if (payload == null) {
            bindText(holder, model.option.text)
            bindChecked(holder, model.isChecked)
        } else {
            payload.getString(PAYLOAD_TEXT)?.let {
                bindText(holder, it)
            }
            // The key is checked first because getBoolean returns false for a missing key, which
            // would wrongly uncheck the box.
            payload.takeIf { it.containsKey(PAYLOAD_IS_CHECKED) }?.let {
                bindChecked(holder, it.getBoolean(PAYLOAD_IS_CHECKED))
            }
        }
    }

    override fun createViewHolder(v: View) =
        CheckboxViewHolder(
            v,
            v.findViewById(ResourceIds.text),
            v.findViewById(ResourceIds.cb)
        )

    override fun equals(other: Any?): Boolean {
        val otherItem = other as? FilterCheckboxItem
        return otherItem?.model == model
    }

    companion object {
        private const val PAYLOAD_TEXT = "payload_text"
        private const val PAYLOAD_IS_CHECKED = "payload_is_checked"
    }

}
