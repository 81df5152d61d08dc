/*
 * A list row showing a sender name, its label and an anonymity checkbox. The companion inflates
 * the layout and finds the three views, and bind applies the model. Toggling the box dims the name
 * and reports the new state.
 */
package app.brivanex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.json.ThemeColors
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import com.google.android.material.checkbox.MaterialCheckBox

class AskAnonymousView(root: View, private val fromLabel: TextView, private val from: TextView, private val switcher: MaterialCheckBox) :
    ItemViewHolder(root) {

    init {
        switcher.buttonTintList = ThemeColors.getThemeColorStateList()
        switcher.setOnCheckedChangeListener { _, checked -> updateEnabled(checked) }
    }

    /**
     * Checked means anonymous, so the name and its label are disabled. For example, checked=true
     * leaves both disabled and sends true to the listener.
     */
    private fun updateEnabled(checked: Boolean) {
        fromLabel.isEnabled = !checked
        from.isEnabled = !checked
        anonymousListener(checked)
    }

    var anonymousListener: (anonymous: Boolean) -> Unit = {}

    /**
     * Sets only visibility and text. The checkbox's checked state is not touched here.
     */
    fun bind(vm: AskAnonymousVm) {
        from.isVisible = vm.nameVisible
        fromLabel.isVisible = vm.nameVisible
        from.text = vm.name

        switcher.isVisible = vm.anonymousAvailable
    }

    companion object AskAnonymousViewFactory : ViewBinder<AskAnonymousView>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(LayoutIds.view_ask_anonymous, parent, false)
        }

        override fun bind(v: View): AskAnonymousView {
            return AskAnonymousView(
                v,
                v.findViewById(ResourceIds.from_label),
                v.findViewById(ResourceIds.from),
                v.findViewById(ResourceIds.anonymity_switcher)
            )
        }

    }

}
