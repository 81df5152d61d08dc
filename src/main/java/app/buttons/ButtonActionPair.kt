/*
 * Holds the pair of button styles shown for a reservation and picks them from the record, the
 * current profile and the moderation permission. A new record gets Create and a hidden negative
 * button. The author's own record that is planned or has no status gets Save. Otherwise the
 * positive slot shows Confirm, but only for a moderator viewing a planned record.
 */
package app.buttons

import app.booking.Reservation
import app.profile3.Profile
import app.records2.RecordPermissions

class ButtonActionPair(
val positiveAction: ButtonStyle,
val negativeAction: ButtonStyle
){

    companion object Factory {

        fun create(record:Reservation, me: Profile): ButtonActionPair {
            val id = record.id
            val status: Reservation.Status? = record.status
            val creator = record.author


            // An id of 0 counts as a new record, and that case overrides every other rule in both
            // slots.
            val isNewRecord = id == 0
            val isSelf = creator == me.id
            val editable =  isSelf && ( status == null || status == Reservation.Status.PLANNED)
            val admin = RecordPermissions.canModerateRecords()

            val noAction: ButtonStyle = HiddenButtonStyle()
            val cancel = when {
                // The author's own branch is checked first. A moderator viewing their own
                // confirmed record gets CancelButtonStyle, while on someone else's confirmed
                // record they get AdminCancelButtonStyle.
                isSelf && (status == Reservation.Status.PLANNED || status == Reservation.Status.CONFIRMED) -> CancelButtonStyle()
                admin && status != Reservation.Status.REJECTED -> AdminCancelButtonStyle()
                else -> noAction
            }

            val confirm = when {
                admin && status == Reservation.Status.PLANNED -> ConfirmButtonStyle()
                else -> noAction
            }
            val positive: ButtonStyle = when {
                isNewRecord -> CreateButtonStyle()
                editable -> SaveButtonStyle()
                else -> confirm
            }

            val negative: ButtonStyle = when {
                isNewRecord -> noAction
                else -> cancel
            }
            return ButtonActionPair(positive, negative)
        }

    }
}
