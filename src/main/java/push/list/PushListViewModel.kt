/*
 * Holds the text a push row shows and compares by value, so two rows with the same title, date
 * label and color count as equal. fromPush formats the push's epoch-second date in the device's
 * zone, prefixes it by status and picks the color.
 */
package push.list

import android.content.Context
import app.booking.PushMessage
import app.res.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class PushListViewModel(
    val title: String,
    val date: String,
    val textColor: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushListViewModel) return false

        if (title != other.title) return false
        if (date != other.date) return false
        if (textColor != other.textColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + textColor
        return result
    }

    override fun toString(): String {
        return "ListPushVm(title=$title, date=$date, textColor=$textColor)"
    }

    companion object {
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("HH:mm, d MMMM yyyy")


        fun fromPush(p: PushMessage, ctx: Context): PushListViewModel {
            // fixedDate is epoch seconds, shown in the device's time zone.
            val dateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(p.fixedDate), ZoneId.systemDefault())
            // For example, 0 seconds in a UTC zone with an English locale gives 00:00, 1 January
            // 1970; month names follow the default locale.
            var dateTimeLabeledDisplay = DATE_FORMATTER.format(dateTime)

            when (p.status) {
                // Planned and postponed pushes share a label; statuses other than these and SENT
                // keep the bare date.
                PushMessage.PushStatus.PLANNED, PushMessage.PushStatus.POSTPONED -> {
                    dateTimeLabeledDisplay = ctx.getString(R.string.push_planned_date, dateTimeLabeledDisplay)
                }

                PushMessage.PushStatus.SENT -> {
                    dateTimeLabeledDisplay = ctx.getString(R.string.push_sent_date, dateTimeLabeledDisplay)
                }

                else -> {}
            }

            val title = p.message
            // Only PLANNED is blue, so a postponed push has the planned label but the secondary
            // color.
            val textColor = if (p.status == PushMessage.PushStatus.PLANNED) R.color.saas_blue else R.color.text_dark_secondary
            return PushListViewModel(title, dateTimeLabeledDisplay, textColor)
        }
    }
}
