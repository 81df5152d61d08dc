/*
 * A list item holder for a question-asking block. FACTORY inflates the layout and finds the inner
 * container and send button by id, then passes them to the constructor. The constructor wires the
 * button to the replaceable onSend callback and applies theme colors.
 */
package app.askquestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.json.ThemeColors
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import com.google.android.material.button.MaterialButton

class AskQuestionViewHolder(
    root: View,
    val innerContent: ViewGroup,
    private val sendBtn: MaterialButton
) : ItemViewHolder(root) {

    companion object FACTORY : ViewBinder<AskQuestionViewHolder>() {

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(LayoutIds.component_ask_question_2, parent, false)
        }

        override fun bind(v: View): AskQuestionViewHolder {
            val layout: LinearLayout = v.findViewById(ResourceIds.inner_content)
            val button: MaterialButton = v.findViewById(ResourceIds.send_btn)
            return AskQuestionViewHolder(v, layout, button)
        }
    }

    /**
     * The click listener reads this property at click time, so assigning a new lambda after
     * construction takes effect without re-registering. Until then, taps do nothing.
     */
    var onSend: () -> Unit = NoOpAction

    init {
        sendBtn.setOnClickListener {
            onSend()
        }
        ThemeColors.applyTheme(sendBtn)
    }

    /**
     * The default for onSend, so the callback is never null.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }
}
