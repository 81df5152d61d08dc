/*
 * Picks at most one registration badge, as a text plus text and background color resource ids, or
 * null for none.
 */
package contest2

import android.content.Context
import app.booking.EventRegistration
import app.participants.ContestStatusHelper
import app.res.ColorIds
import app.res.StringResources
import contest.RegistrationState

data class ListContestRegistrationIndicatorVm(val title: String, val textColor: Int, val bgColor: Int) {

    companion object {

        fun create(c: EventRegistration, ctx: Context): ListContestRegistrationIndicatorVm? {
            val status = c.status
            val isOpen = c.isOpen
            val isRegEnabled = c.isRegistrationEnabled
            // ContestStatusHelper's verdict is computed once and reused by the first and third
            // branches.
            val isPossible = ContestStatusHelper.getRegistrationStatus(c) == RegistrationState
                    .REGISTRATION_AVAILABLE

            // Order sets priority: open, enabled and available shows "opened" even when already
            // REGISTERED; REGISTERED beats "closed"; open but unavailable shows "closed"; a closed
            // unregistered contest, or an open one that is available but not enabled, gets no
            // badge.
            return when {
                isOpen && isRegEnabled && isPossible -> {
                    ListContestRegistrationIndicatorVm(ctx.getString(StringResources.component_contest_entity_registration_opened),
                            ColorIds.text_light_primary,
                            ColorIds.saas_green_dark)
                }
                status == EventRegistration.RegistrationStatus.REGISTERED -> {
                    ListContestRegistrationIndicatorVm(ctx.getString(StringResources.component_contest_list_item_registration_indicator),
                            ColorIds.text_light_primary,
                            ColorIds.saas_event_indicator)
                }
                isOpen && !isPossible -> {
                    ListContestRegistrationIndicatorVm(ctx.getString(StringResources.component_contest_entity_registration_closed),
                            ColorIds.text_light_primary,
                            ColorIds.saas_grey)
                }

                else -> null
            }
        }

    }
}
