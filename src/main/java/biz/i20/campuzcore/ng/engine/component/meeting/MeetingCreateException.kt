/*
 * Maps meeting-creation failures to a RuntimeException carrying a numeric error code and a
 * localized message. Only the codes 40025 and 40026 are recognized. For anything else the
 * factories return null, so callers can fall back to the original error.
 */
package biz.i20.campuzcore.ng.engine.component.meeting

import biz.i20.campuzcore.network.NetworkException
import paging.screenOrAppContext
import res.R

class MeetingCreateException(message: String, val errorCode: Int) : RuntimeException(message) {
    companion object {
        fun forErrorCode(code: Int): MeetingCreateException? {
            return when (code) {
                40025 -> roomCannotBeBookedError()
                40026 -> timeOccupiedError()
                else -> null
            }
        }

        fun fromNetworkException(err: NetworkException) = fromThrowable(err)

        /**
         * An existing MeetingCreateException is returned as it is. A NetworkException is mapped by
         * its statusCode, so 40026 gives timeOccupiedError(). Any other throwable gives null.
         */
        fun fromThrowable(err: Throwable): MeetingCreateException? {
            return when {
                err is MeetingCreateException -> err
                err is NetworkException -> forErrorCode(err.statusCode)
                else -> null
            }
        }

        fun roomCannotBeBookedError(): MeetingCreateException {
            return MeetingCreateException(
                screenOrAppContext().getString(R.string.error_room_cant_be_booked),
                40025
            )
        }

        fun timeOccupiedError(): MeetingCreateException {
            return MeetingCreateException(
                screenOrAppContext().getString(R.string.time_is_occupied_by_other_meeting),
                40026
            )
        }
    }
}
