/*
 * Picks the text for the date separator shown between chat messages. A date that is today or
 * yesterday gets a localized word. Any other date uses the configured header formatter or, if none
 * is set, the inherited date format pattern.
 */
package app.channel.view

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ChannelDateHeaderLayoutBinding
import app.res.StringResources
import app.util2.isToday
import app.util2.isYesterday
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.utils.DateFormatter
import java.util.Date

class DateHeaderHolder(itemView: View) : MessageHolders.DefaultDateHeaderViewHolder(itemView) {

    private val binding: ChannelDateHeaderLayoutBinding = DataBindingUtil.bind(itemView)!!

    override fun onBind(date: Date) {
        // The base binding runs first, so the text assigned at the end of this method is the last
        // one written.
        super.onBind(date)
        val context = itemView.context
        val formatted = when {
            date.isToday() -> context.getString(StringResources.today)
            date.isYesterday() -> context.getString(StringResources.yesterday)
            else -> dateHeadersFormatter?.format(date) ?: DateFormatter.format(date, dateFormat)
        }
        binding.textView.text = formatted
    }
}
