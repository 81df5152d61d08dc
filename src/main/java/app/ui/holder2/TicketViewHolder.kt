/*
 * Holder for a ticket row that looks up its status, ticket number, cost, title and date-time
 * Material text views once; each !! makes a missing id fail at construction.
 */
package app.ui.holder2

import android.view.View
import app.res.ResourceIds
import com.google.android.material.textview.MaterialTextView

class TicketViewHolder(root: View) : BaseViewHolder(root) {

    val status = root.findViewById<MaterialTextView>(ResourceIds.status)!!
    val ticketNum = root.findViewById<MaterialTextView>(ResourceIds.ticket_num)!!
    val cost = root.findViewById<MaterialTextView>(ResourceIds.cost)!!
    val title = root.findViewById<MaterialTextView>(ResourceIds.title)!!
    val dateTime = root.findViewById<MaterialTextView>(ResourceIds.date_time)!!

}
