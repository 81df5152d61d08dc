/*
 * Renders access setting options as a vertical list of radio rows, one per entity type, and passes
 * the tapped type to a listener. ViewFactory builds the divided LinearLayout and wraps it, and
 * setItems rebuilds every row on each call.
 */
package app.access

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ViewBinder
import app.json.ShareHelper as EntityTypeNames
import app.ui.extensions.addViews
import kotlinx.android.synthetic.main.partial_access_setting_radio.view.*
import res.R
import app.ui.list.ItemViewHolder

class AccessSettingsListView(private val table: LinearLayout) : ItemViewHolder(table) {

    /**
     * Defaults to a no-op, so rows can be clicked before a presenter assigns a listener.
     */
    var entityClickListener: (String) -> Unit = {}

    fun setItems(data: List<AccessSettingsItemVm>) {
        // Old rows are removed first so repeated calls replace the rows rather than append; an
        // empty list leaves the table empty.
        table.removeAllViews()
        table.addViews(data.map(::createRadioRow))
    }

    private fun createRadioRow(item: AccessSettingsItemVm): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.partial_access_setting_radio, table, false)



        // The whole row is clickable, not just the radio button, and a click reports only the
        // item's type.
        view.setOnClickListener { onRowClick(item, it) }

        view.button.isChecked = item.isSelected
        view.button.text = EntityTypeNames.getEntityTypeName(context, item.type)
        view.description.text = item.value

        return view
    }

    private fun onRowClick(item: AccessSettingsItemVm, view: android.view.View?) {
        notifyEntityClick(item)
    }

    private fun notifyEntityClick(item: AccessSettingsItemVm) {
        entityClickListener(item.type)
    }

    companion object ViewFactory : ViewBinder<AccessSettingsListView>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            val layout = LinearLayout(ctx)
            layout.orientation = LinearLayout.VERTICAL
            layout.dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.divider_dark_hor_padding_16dp)
            // Dividers are drawn only between rows, not above the first or below the last.
            layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

            return layout
        }

        override fun bind(v: View): AccessSettingsListView {
            val table = v as LinearLayout
            return AccessSettingsListView(table)
        }

    }
}
