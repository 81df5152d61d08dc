/*
 * Turns a Purchase into the display strings and status colour that one ticket row shows, and
 * compares two such snapshots field by field. The companion's create resolves the status text,
 * colour, ticket number and cost through the Context's resources and formats the purchase date.
 * The row item then binds these values and diffs them to build partial-update payloads.
 */
package ticketlist

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.R
import app.booking.Purchase
import org.threeten.bp.format.DateTimeFormatter
import app.json.BadgeUtils

class ListTicketVm(
    val status: String?,
    @ColorInt val statusColor: Int,
    val title: String,
    val ticketNum: String,
    val dateTime: String?,
    val cost: String,
) {
    /**
     * Two instances are equal only when all six fields match, and a null status or dateTime counts
     * as equal to another null. hashCode uses the same fields, so equal objects hash alike.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ListTicketVm -> false
        status != other.status -> false
        statusColor != other.statusColor -> false
        title != other.title -> false
        ticketNum != other.ticketNum -> false
        dateTime != other.dateTime -> false
        cost != other.cost -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + statusColor
        result = 31 * result + title.hashCode()
        result = 31 * result + ticketNum.hashCode()
        result = 31 * result + (dateTime?.hashCode() ?: 0)
        result = 31 * result + cost.hashCode()
        return result
    }

    override fun toString(): String =
        "ListTicketVm(status=$status, statusColor=$statusColor, title=$title, ticketNum=$ticketNum, dateTime=$dateTime, cost=$cost)"

    companion object {


        /**
         * Shared by every create call. A purchase date of 5 March at 14:07 prints as "5 March
         * 14:07", with the month name taken from the default locale.
         */
        private val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM HH:mm")


        fun getStatusText(ctx: Context, ticket: Purchase): String? = when (ticket.status) {
            Purchase.PurchaseStatus.BOUGHT -> ctx.getString(R.string.ticket_status_bought)
            Purchase.PurchaseStatus.NOT_PURCHASED -> ctx.getString(R.string.ticket_status_not_purchased)
            Purchase.PurchaseStatus.REFUNDED -> ctx.getString(R.string.ticket_status_refunded)
            null -> null
        }


        /**
         * Returns a resolved colour int through ContextCompat.getColor, not a resource id. A null
         * status still yields a colour, so statusColor always has a value.
         */
        fun getStatusColorRes(ctx: Context, ticket: Purchase) = when (ticket.status) {
            Purchase.PurchaseStatus.BOUGHT -> ContextCompat.getColor(ctx, R.color.saas_green)
            Purchase.PurchaseStatus.NOT_PURCHASED -> ContextCompat.getColor(ctx, R.color.md_yellow_700)
            Purchase.PurchaseStatus.REFUNDED -> ContextCompat.getColor(ctx, R.color.saas_red)
            null -> ContextCompat.getColor(ctx, R.color.saas_blue)
        }


        /**
         * A null purchaseDate leaves dateTime null instead of being formatted.
         */
        fun create(ctx: Context, ticket: Purchase) = ListTicketVm(
            status = getStatusText(ctx, ticket),
            statusColor = getStatusColorRes(ctx, ticket),
            title = ticket.title,
            ticketNum = ctx.getString(R.string.ticket_num, ticket.serviceTicketNumber),
            dateTime = ticket.purchaseDate?.let { DATE_FORMATTER.format(it) },
            cost = BadgeUtils.formatTicketPrice(ctx, ticket),
        )
    }

}
