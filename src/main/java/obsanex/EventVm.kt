/*
 * Builds the display data for one event row from an Instance. That data covers the title, logo
 * URL, a bubble of up to two characters with its colour, a formatted date range, and the ended and
 * hide-date flags. Colour and date text come from two private helpers, and the date formatter is
 * shared by every call.
 */
package obsanex

import android.content.Context
import androidx.core.content.ContextCompat
import app.instance.Instance
import app.json.ShareHelper as ZalveroUtil
import app.paging.appContext
import app.res.ColorIds
import app.res.StringResources
import org.threeten.bp.format.DateTimeFormatter
import app.util2.secondsToLocalDateTime

/**
 * Representation or event that should be displayed in the list
 */
data class EventVm(
    val id: Long,
    val title: String,
    val logo: String,
    val bubbleString: String,
    val bubbleColor: Int,
    val date: String,
    val isEnded: Boolean,
    val isHideDate: Boolean
) {
    companion object {
        /**
         * The pattern is read once through the application context when the companion initialises,
         * so later resource changes do not affect it.
         */
        private val dateFormatter = DateTimeFormatter.ofPattern(StringResources.event_item_date_format.let {
            appContext().getString(it)
        })

        private fun resolveBubbleColor(ctx: Context, instance: Instance): Int {
            // Ended events use the disabled text colour. All other events get a colour from
            // getInstanceBubbleColor, keyed by the instance id.
            return if(instance.isEnded) {
                ColorIds.text_dark_disabled.let { resId ->  ContextCompat.getColor(ctx, resId) }
            } else {
                val instanceId = instance.id
                ZalveroUtil.getInstanceBubbleColor(instanceId)
            }
        }

        private fun buildDateText(instance: Instance): String {
            // Both timestamps go through secondsToLocalDateTime and are cut to a date, and a null
            // timestamp gives a null date.
            val start = instance.timeStartMillis?.secondsToLocalDateTime()?.toLocalDate()
            // The end date is only shown when it differs from the start date
            val end = instance.timeEndMillis?.secondsToLocalDateTime()?.toLocalDate()?.takeIf { it != start }

            // Spaces inside each date become non-breaking spaces, so one date never wraps and only
            // the " - " separator can break.
            val startText = start?.let { dateFormatter.format(it) }?.replace(" ", "\u00A0")
            val endText = end?.let { dateFormatter.format(it) }?.replace(" ", "\u00A0")
            // Without a start date no date is shown at all
            return if (startText == null) "" else listOfNotNull(startText, endText).joinToString(" - ")
        }

        fun fromInstance(ctx: Context, zalveroInstanceInfo: Instance): EventVm {
            // Up to the first two characters of the title fill the bubble.
            return zalveroInstanceInfo.name.let { instanceTitle ->
                EventVm(
                    id = zalveroInstanceInfo.id.toLong(),
                    title = instanceTitle,
                    logo = zalveroInstanceInfo.logoUrl,
                    bubbleString = instanceTitle.take(2),
                    bubbleColor = resolveBubbleColor(ctx, zalveroInstanceInfo),
                    date = buildDateText(zalveroInstanceInfo),
                    isEnded = zalveroInstanceInfo.isEnded,
                    isHideDate = zalveroInstanceInfo.isHideDate
                )
            }
        }
    }
}
