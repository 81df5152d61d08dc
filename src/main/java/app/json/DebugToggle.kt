/*
 * Builds a switch row for the debug menu and keeps its state in checked, which outlives any one
 * view. A switch made later starts from that state, and setChecked both stores the value and
 * updates the live switch.
 */
package app.json

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import app.view.ViewVisibility
import item.DebugItem

/**
 * A debug menu row with a switch: its title, and onChange called with the new state whenever the
 * user flips it. setChecked sets the shown state without calling onChange.
 */
class DebugToggle(
    val title: String,
    private val onChange: (Boolean) -> Unit,
    private var checked: Boolean = false
) : DebugItem {

    private var switch: SwitchCompat? = null

    fun setChecked(value: Boolean) {
        checked = value
        switch?.let {
            // With the listener removed, this programmatic change does not reach onToggled, so
            // onChange only hears the user's flips.
            it.setOnCheckedChangeListener(null)
            it.isChecked = value
            it.setOnCheckedChangeListener { _, isChecked -> onToggled(isChecked) }
        }
    }

    private fun onToggled(value: Boolean) {
        checked = value
        onChange(value)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val padding = ViewVisibility.toPx(16)
        return SwitchCompat(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textSize = 16F
            setPadding(padding, padding, padding, padding)
            setTextColor(Color.WHITE)
            text = title
            isChecked = checked
            setOnCheckedChangeListener { _, isChecked -> onToggled(isChecked) }
            // Kept so that setChecked can reach the live switch.
            switch = this
        }
    }

    override fun onDestroy() {
        // After this, setChecked only stores the value until createView runs again.
        switch = null
    }

    override fun onDismiss() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStart() {}

    override fun onStop() {}
}
