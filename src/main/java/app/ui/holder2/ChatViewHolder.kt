/*
 * Holder for a chat list row that looks up its title, last message, two avatars, unread count and
 * date once, when the holder is built, so binding code reuses them.
 */
package app.ui.holder2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.ResourceIds

class ChatViewHolder(root: View) : BaseViewHolder(root) {

    val title: TextView = root.findViewById(ResourceIds.title)
    val lastMessage: TextView = root.findViewById(ResourceIds.last_message)
    val myAvatar: ImageView = root.findViewById(ResourceIds.my_ava)
    val secondaryAvatar: ImageView = root.findViewById(ResourceIds.ava_secondary)
    val unread: TextView = root.findViewById(ResourceIds.unread)
    val date: TextView = root.findViewById(ResourceIds.date)

}
