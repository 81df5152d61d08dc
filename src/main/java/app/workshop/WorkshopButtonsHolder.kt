/*
 * Holds the positive and negative buttons of a workshop item. Clicks go to replaceable callbacks,
 * and bindActions lets a ButtonActionPair restyle each button. The factory inflates the buttons
 * layout and asserts that both buttons exist. Only the positive button gets the theme, once, at
 * construction.
 */
package app.workshop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.widget.Button
import app.buttons.ButtonActionPair
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import com.google.android.material.button.MaterialButton
import app.json.ThemeColors

class WorkshopButtonsHolder (
    root: View,
    private val positiveBtn: Button, private val negativeBtn: Button
): ItemViewHolder(root) {

    init {
        // The listeners call through the properties at click time, so assigning positiveAction or
        // negativeAction later still takes effect.
        positiveBtn.setOnClickListener { positiveAction() }
        negativeBtn.setOnClickListener { negativeAction() }
        ThemeColors.applyTheme(positiveBtn)
    }

    var positiveAction: ()->Unit = {}
    var negativeAction: ()->Unit = {}

    /**
     * This sets only the label, background or visibility. Click behaviour still comes from
     * positiveAction and negativeAction, which callers assign separately.
     */
    fun bindActions(adminButtonActions: ButtonActionPair) {
        adminButtonActions.negativeAction.apply(negativeBtn)
        adminButtonActions.positiveAction.apply(positiveBtn)
    }

    companion object FACTORY : ViewBinder<WorkshopButtonsHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(LayoutIds.partial_workshop_buttons, parent, false)
        }

        override fun bind(v: View): WorkshopButtonsHolder {
            val positive = v.findViewById<MaterialButton>(ResourceIds.positive_button)!!
            val negative = v.findViewById<MaterialButton>(ResourceIds.negative_button)!!
            return WorkshopButtonsHolder(v, positive, negative)
        }
    }

}
