/*
 * Turns a reservation into the status label, colour, title and start time that a record row shows.
 */
package records

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.booking.Reservation
import app.res.ColorIds
import app.res.StringResources
import org.threeten.bp.format.DateTimeFormatter

/**
 * As a data class, equals compares all four fields, and RecordListItem relies on this for its own
 * equality.
 */
data class RecordStatusUi(
    val status: String?,
    @ColorInt val statusBgColor: Int?,
    val title: String,
    val time: String

) {
    companion object {
        fun fromRecord(ctx: Context, record: Reservation): RecordStatusUi {
            // A planned or missing status gives no label. CONFIRMED, REJECTED and COMPLETED each
            // map to their own string.
            val status = when (record.status) {
                null, Reservation.Status.PLANNED -> null
                Reservation.Status.CONFIRMED -> ctx.getString(StringResources.record_status_confirmed)
                Reservation.Status.REJECTED -> ctx.getString(StringResources.record_status_rejected)
                Reservation.Status.COMPLETED -> ctx.getString(StringResources.record_status_completed)
            }

            // The colours follow the same cases: none for a planned or missing status, and blue,
            // red and green for confirmed, rejected and completed.
            @ColorInt val statusBgColor: Int? = when (record.status) {
                null, Reservation.Status.PLANNED -> null
                Reservation.Status.CONFIRMED -> ContextCompat.getColor(ctx, ColorIds.saas_blue)
                Reservation.Status.REJECTED -> ContextCompat.getColor(ctx, ColorIds.saas_red)
                Reservation.Status.COMPLETED -> ContextCompat.getColor(ctx, ColorIds.saas_green)
            }

            return RecordStatusUi(
                status,
                statusBgColor,
                record.name,
                DateTimeFormatter.ofPattern(ctx.getString(StringResources.normal_date_format))
                    .format(record.dateStartTime)
            )

        }
    }
}
