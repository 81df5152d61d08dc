/*
 * Works out the time-based event and registration states of an EventRegistration and the
 * participation state from its registration status, then builds the status text to show for them.
 * Both time checks read the current instant from NetworkTime and compare it with stored second
 * timestamps converted through toZonedDateTime. getStatusText does not compute any state itself,
 * so callers pass in the results of the three status methods. The object keeps no state between
 * calls.
 */
package app.participants

import android.content.Context
import app.R
import app.booking.EventRegistration
import app.booking.EventRegistration.RegistrationStatus
import contest.ContestStatus
import contest.ParticipationState
import contest.RegistrationState
import app.meeting.EventDelegate
import app.session.NetworkTime
import app.util2.toZonedDateTime

object ContestStatusHelper {
    fun getEventStatus(contest: EventRegistration): ContestStatus {
        val eventStartZoned = contest.dateStart.toZonedDateTime()
        val eventEndZoned = contest.dateEnd.toZonedDateTime()
        val now = NetworkTime.instance
            .currentTrueTimeSeconds()
            .toZonedDateTime()
        return when {
            now.isBefore(eventStartZoned) -> ContestStatus.NOT_STARTED
            // At the exact start instant the event counts as GOING, and at the exact end instant
            // it counts as ENDED.
            !now.isBefore(eventStartZoned) && now.isBefore(eventEndZoned) -> ContestStatus.GOING
            else -> ContestStatus.ENDED
        }
    }

    fun getParticipationStatus(contestStatus: RegistrationStatus?): ParticipationState {
        // A null status, or any status other than REGISTERED, gives NOT_PARTICIPATING.
        return if (contestStatus == RegistrationStatus.REGISTERED)
            ParticipationState.PARTICIPATING
        else ParticipationState.NOT_PARTICIPATING
    }

    fun getRegistrationStatus(contest: EventRegistration): RegistrationState {
        val registrationStart = contest.registrationStart.toZonedDateTime()
        val registrationEnd = contest.registrationEnd.toZonedDateTime()
        val now = NetworkTime.instance
            .currentTrueTimeSeconds()
            .toZonedDateTime()
        // A registrationEnd of 0 never satisfies isBefore once registration has started, so it
        // falls to the final branch, which treats it as open with no end.
        return when {
            now.isBefore(registrationStart) -> RegistrationState.REGISTRATION_WILL_START_SOON
            now.isAfter(registrationStart) && now.isBefore(registrationEnd) -> {
                // A participantsMax of zero or less means there is no cap. For example, a max of
                // 10 with 10 participants leaves 0 places, which gives UNAVAILABLE.
                if (contest.participantsMax > 0) {
                    val placesLeft = contest.participantsMax -
                            contest.participants
                    if (placesLeft > 0) RegistrationState.REGISTRATION_AVAILABLE
                    else RegistrationState.REGISTRATION_UNAVAILABLE
                } else RegistrationState.REGISTRATION_AVAILABLE
            }

            else -> if (contest.registrationEnd == 0L) RegistrationState.REGISTRATION_AVAILABLE
            else RegistrationState.REGISTRATION_END
        }
    }

    fun getStatusText(
        ctx: Context,
        contest: EventRegistration,
        eventStatus: ContestStatus,
        registrationStatus: RegistrationState,
        participationStatus: ParticipationState
    ): String {
        // The branch order sets priority: an ended event wins over registration, and a registered
        // user sees that before any registration-window text.
        return when {
            eventStatus == ContestStatus.ENDED ->
                ctx.getString(R.string.component_contest_entity_event_ended)
            participationStatus == ParticipationState.PARTICIPATING ->
                ctx.getString(R.string.component_contest_entity_you_are_registered)
            registrationStatus == RegistrationState.REGISTRATION_WILL_START_SOON -> {
                val registrationStart = contest.registrationStart.toZonedDateTime()
                ctx.getString(
                    R.string.component_contest_entity_registration_will_start_in,
                    EventDelegate.formatDuration(ctx, registrationStart)
                )
            }
            registrationStatus == RegistrationState.REGISTRATION_END ->
                ctx.getString(R.string.component_contest_entity_registration_closed)
            else -> {
                // This uses the same cap rule as getRegistrationStatus. For example, a max of 20
                // with 15 participants shows the places-available text with 5.
                if (contest.participantsMax > 0) {
                    val placesLeft = contest.participantsMax -
                            contest.participants
                    if (placesLeft > 0)
                        ctx.getString(
                            R.string.component_contest_entity_places_available,
                            placesLeft
                        )
                    else ctx.getString(R.string.component_contest_entity_no_free_places)
                } else ctx.getString(R.string.component_contest_entity_registration_opened)
            }
        }
    }
}
