package menu

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import item.DebugItem

/**
 * The debug menu of a screen: a panel at the screen's end edge listing the debug items' views.
 * Opened when built; the screen's lifecycle calls reach every item.
 */
class MenuDialog private constructor(
    private val activity: Activity,
    private val items: List<DebugItem>
) {
    private var dialog: Dialog? = null

    fun show() {
        val panel = dialog ?: createDialog().also { dialog = it }
        panel.show()
        items.forEach { it.onResume() }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun createDialog(): Dialog {
        val inflater = LayoutInflater.from(activity)
        val list = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.DKGRAY)
        }
        items.forEach { list.addView(it.createView(inflater, list)) }
        val scroll = ScrollView(activity).apply { addView(list) }
        return Dialog(activity).apply {
            setContentView(scroll)
            window?.setGravity(Gravity.END)
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setOnDismissListener { items.forEach { item -> item.onDismiss() } }
        }
    }

    fun onResume() = items.forEach { it.onResume() }

    fun onPause() = items.forEach { it.onPause() }

    fun onStart() = items.forEach { it.onStart() }

    fun onStop() = items.forEach { it.onStop() }

    fun onDestroy() {
        dialog?.dismiss()
        items.forEach { it.onDestroy() }
    }

    class MenuDialogBuilder(private val activity: Activity) {
        private val items = mutableListOf<DebugItem>()

        fun setItems(vararg items: DebugItem) = apply {
            this.items.clear()
            this.items.addAll(items)
        }

        /** Builds the menu and opens it over the screen, as the debug drawer it replaces did. */
        fun build(): MenuDialog = MenuDialog(activity, items.toList()).also { it.show() }
    }
}
