/*
 * Shows one option of a list filter section as a row, with its text checked or not and its colour
 * mark. Two rows are equal when their selection models are equal, so a refresh with a toggled copy
 * counts as changed content.
 */
package app.filter6

import android.view.View
import app.filter2.FilterOptionSelection
import app.recycler.ModelItem
import app.res.R

/** A row of a list filter section: the option's name, checked or not, with its colour. */
class ListSubModuleItem(model: FilterOptionSelection<ListOption>) :
    ModelItem<FilterOptionSelection<ListOption>, ListSubModuleViewHolder>(model) {

    override fun getLayoutId() = R.layout.item_filter_viewmode_list

    /**
     * The option id's hash stays the same across refreshes, so the diff keeps matching this row to
     * its option.
     */
    init { identifier = model.option.id.hashCode().toLong() }

    override fun bindViewHolder(holder: ListSubModuleViewHolder, payloads: List<Any>) {
        super.bindViewHolder(holder, payloads)
        holder.checkedTextView.text = model.option.text
        holder.checkedTextView.isChecked = model.isChecked
        holder.colorView.setBackgroundColor(model.option.color)
    }

    override fun createViewHolder(v: View) =
        ListSubModuleViewHolder(v, v.findViewById(R.id.checked_text), v.findViewById(R.id.color))

    override fun equals(other: Any?): Boolean = (other as? ListSubModuleItem)?.model == model

    override fun hashCode(): Int = model.hashCode()
}
