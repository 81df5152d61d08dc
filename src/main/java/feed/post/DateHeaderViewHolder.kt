package feed.post

import android.view.View
import com.stfalcon.chatkit.messages.MessageHolders
import java.util.Date

// Date headers are kept hidden in the post feed
class DateHeaderViewHolder(itemView: View) : MessageHolders.DefaultDateHeaderViewHolder(itemView) {
    override fun onBind(date: Date) {
        super.onBind(date)
        // GONE removes the header's space as well as hiding its text.
        text.setVisibility(View.GONE)
    }
}
