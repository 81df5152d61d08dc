/*
 * Holds the reply composer's views, and on construction adds a divider decoration to the
 * attachments list.
 */
package app.reply

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import app.ui.widget.DividerItemDecoration

class ReplyViewHolder(
    val action: ImageView,
    val addImage: ImageView,
    val input: EditText,
    val attachments: RecyclerView,
    val attachmentDivider: View,
    val list: RecyclerView,
    val editPostInfo: View,
    val editPostInfoCancel: View,
    val editPostInfoEditSelection: TextView,
    val editPostInfoPostAttach: ImageView,
    val editPostLabel: TextView
) {

    init {
        val context = attachments.context
        // Adding the decoration once in init, rather than on each bind, matters because every
        // addItemDecoration call stacks another divider.
        val dividerItemDecoration = DividerItemDecoration(context, 0)
        dividerItemDecoration.setDivider(ContextCompat.getDrawable(context, R.drawable.divider_4dp))
        attachments.addItemDecoration(dividerItemDecoration)
    }
}
