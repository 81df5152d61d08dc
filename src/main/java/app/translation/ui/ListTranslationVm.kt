/*
 * Maps a Broadcast into the strings and colors a translation list row shows. create reads the
 * broadcast once. It picks the status text and colors from the broadcast's state and builds a
 * schedule line from its start and end dates. States without a case yield null text and no
 * background tint.
 */
package app.translation.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.booking.Broadcast
import app.booking.Broadcast.BroadcastState
import org.threeten.bp.format.DateTimeFormatter
import app.res.ColorIds
import app.res.StringResources

data class ListTranslationVm(
    val title: String,
    val status: String?,
    val statusTextColor: ColorStateList,
    val statusBgColor: ColorStateList?,
    val schedule: String?,
    val logoUrl: String?,
    val backgroundUrl: String?,
) {

    companion object {

        /**
         * Gives the same result as create, to which it delegates.
         */
        fun from(t: Broadcast, ctx: Context): ListTranslationVm = create(t, ctx)

        fun create(t: Broadcast, ctx: Context): ListTranslationVm {
            // With no cover, the logo is null and the background falls back to the thumbnail.
            val cover = t.findCover()
            return ListTranslationVm(
                title = t.name,
                status = buildStatusText(t.state, ctx),
                statusTextColor = buildStatusTextColor(t, ctx),
                statusBgColor = buildStatusBgColor(t),
                schedule = buildScheduleText(t),
                logoUrl = cover?.coverLogoUrl,
                backgroundUrl = cover?.coverImageUrl ?: t.thumbnailUrl,
            )
        }

        /**
         * A null or unlisted state returns null, which the row uses to hide the status label.
         */
        fun buildStatusText(t: BroadcastState?, ctx: Context) = when (t) {
            BroadcastState.FINISHED -> ctx.getString(StringResources.broadcast_status_finished)
            BroadcastState.IS_LIVE -> ctx.getString(StringResources.broadcast_status_is_live)
            BroadcastState.PAUSED -> ctx.getString(StringResources.broadcast_status_paused)
            BroadcastState.PLANNED -> ctx.getString(StringResources.broadcast_status_planned)
            else -> null
        }

        /**
         * PLANNED gets the dark text color, and every other state, null included, gets the light
         * one.
         */
        private fun buildStatusTextColor(obj: Broadcast, ctx: Context) = ColorStateList.valueOf(
            if (obj.state == BroadcastState.PLANNED)
                ContextCompat.getColor(ctx, ColorIds.text_dark_primary)
            else
                ContextCompat.getColor(ctx, ColorIds.text_light_primary)
        )

        /**
         * Unlisted states give null, so the status tint is cleared rather than set.
         */
        private fun buildStatusBgColor(obj: Broadcast) = when (obj.state) {
            BroadcastState.IS_LIVE -> Color.parseColor("#3DA25B")
            BroadcastState.PAUSED -> Color.parseColor("#FFB822")
            BroadcastState.FINISHED -> Color.parseColor("#F4516C")
            BroadcastState.PLANNED -> Color.parseColor("#E2E5EC")
            else -> null
        }?.let(ColorStateList::valueOf)

        /**
         * Shared by all rows, and the month name follows the default locale.
         */
        private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM HH:mm")
        private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

        /**
         * A start of 5 March 18:00 with an end of 20:30 gives "05 March 18:00 - 20:30". The end
         * shows only its time, so a different end day is not visible. With no start there is no
         * schedule at all.
         */
        private fun buildScheduleText(obj: Broadcast): String? {
            val dateStart = obj.dateStart
            val dateEnd = obj.dateEnd

            return if (dateStart == null) {
                null
            } else if (dateEnd == null) {
                dateFormatter.format(dateStart)
            } else {
                buildString {
                    append(dateFormatter.format(dateStart))
                    append(" - ")
                    append(timeFormatter.format(dateEnd))
                }
            }
        }
    }
}
