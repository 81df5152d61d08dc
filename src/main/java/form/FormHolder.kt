/*
 * Holds the form item's views: the container that FormAdapter fills with component views, and the
 * send button, whose clicks call the replaceable onSendClick callback. The companion inflates
 * view_form and finds both children by id.
 */
package form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.json.ThemeColors
import app.res.R
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import com.google.android.material.button.MaterialButton

class FormHolder(root: View,
                 val innerContent: ViewGroup,
                 private val sendBtn: MaterialButton): ItemViewHolder(root) {

    /**
     * A no-op until the adapter assigns it; the click listener reads the property on each click,
     * so later reassignments take effect.
     */
    var onSendClick: () -> Unit = {  }

    init {
        sendBtn.setOnClickListener { onSendClick() }
        ThemeColors.applyTheme(sendBtn)
    }

    companion object: ViewBinder<FormHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View =
            LayoutInflater.from(ctx).inflate(R.layout.view_form, parent, false)

        override fun bind(v: View): FormHolder {
            return FormHolder(root = v,
                              innerContent = v.findViewById<LinearLayout>(R.id.inner_content),
                              sendBtn = v.findViewById<MaterialButton>(R.id.send_btn))
        }
    }
}
