/*
 * Renders one row of the nested filter list as a checkbox with an expand arrow, indented and
 * tinted by nesting level. When the diff finds a changed row, getChangePayload records only the
 * differing fields in a Bundle. bindView then either binds everything or applies just those keys.
 * The payload key strings written in getChangePayload must match the ones read in bindView.
 */
package app.filter.nestedoptions

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.CompoundButtonCompat
import graphics.DrawableTint
import app.recycler.ModelItem
import res.R
import app.ui.extensions.editLayoutParams
import app.view.ViewVisibility
import com.google.android.material.checkbox.MaterialCheckBox

internal class NestedOptionItem(model: FilterNestedOptionSelection): ModelItem<FilterNestedOptionSelection, NestedOptionViewHolder>(model) {

    override val type: Int = R.layout.item_filter_viewmode_nested_checkbox

    /**
     * Derived from the option id, so the same option keeps its identifier across refreshes and the
     * diff treats it as the same row.
     */
    override var identifier: Long = model.option.id.hashCode().toLong()

    override fun createViewHolder(v: View): NestedOptionViewHolder {
        return NestedOptionViewHolder(
            itemView = v,
            cb = v.findViewById<MaterialCheckBox>(R.id.checkbox),
            arrow = v.findViewById<ImageView>(R.id.arrow)
        )
    }

    override fun getChangePayload(other: ModelItem<*, *>): Bundle? {
        if (other !is NestedOptionItem) return null
        val oldOption = this.model.option
        val newOption = other.model.option
        val bundle = Bundle()
        if (oldOption.text != newOption.text) bundle.putString("payload_text", newOption.text)
        if (oldOption.expanded != newOption.expanded) bundle.putBoolean("payload_expanded", newOption.expanded)
        if (oldOption.isExpandable != newOption.isExpandable) bundle.putBoolean("payload_is_expandable", newOption.isExpandable)
        if (this.model.isChecked != other.model.isChecked) bundle.putBoolean("payload_is_checked", other.model.isChecked)
        if (oldOption.nestingLevel != newOption.nestingLevel) bundle.putInt("payload_nesting_level", newOption.nestingLevel)
        // Null when no tracked field differs, so the diff sends no payload for this row.
        return if (bundle.isEmpty) null else bundle
    }

    override fun bindView(holder: NestedOptionViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // Only the first payload is read; anything else in that slot, or no payload at all, forces
        // a full bind of every field.
        val bundle = payloads.firstOrNull() as? Bundle
        if (bundle == null) {
            val option = model.option
            setTitleText(holder, option.text)
            setCheckedState(holder, model.isChecked)
            setArrowVisible(holder, option.isExpandable)
            setArrowExpanded(holder, option.expanded)
            applyNestingStyle(holder, option.nestingLevel)
        } else {
            // Each key present updates just its part of the view; absent keys leave the current
            // state untouched.
            bundle.getString("payload_text")?.let { setTitleText(holder, it) }
            if (bundle.containsKey("payload_expanded")) setArrowExpanded(holder, bundle.getBoolean("payload_expanded"))
            if (bundle.containsKey("payload_is_expandable")) setArrowVisible(holder, bundle.getBoolean("payload_is_expandable"))
            if (bundle.containsKey("payload_is_checked")) setCheckedState(holder, bundle.getBoolean("payload_is_checked"))
            if (bundle.containsKey("payload_nesting_level")) applyNestingStyle(holder, bundle.getInt("payload_nesting_level"))
        }
    }

    private fun setArrowVisible(holder: NestedOptionViewHolder, visible: Boolean) {
        ViewVisibility.setVisible(holder.arrowView, visible)
    }

    private fun setArrowExpanded(holder: NestedOptionViewHolder, expanded: Boolean) {
        // Turns the arrow to 180 degrees when expanded and back to 0 when collapsed.
        holder.arrowView.rotation = if (expanded) 180f else 0f
    }

    private fun setCheckedState(holder: NestedOptionViewHolder, checked: Boolean) {
        holder.checkBox.isChecked = checked
    }

    private fun setTitleText(holder: NestedOptionViewHolder, text: String) {
        holder.checkBox.text = text
    }

    // Indents the checkbox by its level and tints the second layer of its button drawable with the level's color.
    private fun applyNestingStyle(holder: NestedOptionViewHolder, nestingLevel: Int) {
        holder.checkBox.editLayoutParams {
            if (it is ViewGroup.MarginLayoutParams) {
                // The margin grows by 24 dp per level: level 0 has none, and level 2 gets 48 dp
                // converted to pixels.
                it.leftMargin = ViewVisibility.dpToPx(24) * nestingLevel
            }
        }
        // Only a LayerDrawable with at least two layers whose second layer is a GradientDrawable
        // gets tinted; any other button drawable is left as it is.
        val drawable = (CompoundButtonCompat.getButtonDrawable(holder.checkBox) as? LayerDrawable)?.let {
            if (it.numberOfLayers >= 2) it.getDrawable(1) else null
        } as? GradientDrawable
        if (drawable != null) {
            DrawableTint.setTint(drawable, ColorStateList.valueOf(holder.getColorForLevel(nestingLevel)))
        }
    }

    override fun equals(other: Any?): Boolean {
        val otherModel = (other as? NestedOptionItem)?.model
        // Compares the option, including expanded and nestingLevel, and the check state, but not
        // nestedOptions. A change only below this node therefore does not mark this row changed.
        return otherModel != null && otherModel.option == model.option && otherModel.isChecked == model.isChecked
    }
}
