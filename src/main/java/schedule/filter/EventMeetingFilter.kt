package schedule.filter

import app.settings.SettingsManager
import app.type.match.ArrayTypeMatcher
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher

/**
 * Simple filter that maps a [ComponentSelector] only for the "event" or "meeting" type or for exactly both of them,
 * if this is enabled in the settings
 */
object EventMeetingFilter {

    private val allowedTypes = listOf("event", "meeting")

    @JvmStatic
    fun selectorFor(type: TypeMatcher): ComponentSelector? = takeIf { type.isEligible() }?.let { DefaultComponentSelector() }

    private fun TypeMatcher.isEligible(): Boolean {
        val goToCurrentDateAllowed = SettingsManager.instance().scrollToCurrentEvent
        val containsEventOrMeeting: Boolean
        when (this) {
            is SingleTypeMatcher -> {
                containsEventOrMeeting = allowedTypes.contains(type)
            }
            is ArrayTypeMatcher -> {
                // Order matters: only exactly ["event", "meeting"] qualifies. ["meeting", "event"]
                // or a one-element array yields no selector.
                containsEventOrMeeting = allowedTypes == types.toList()
            }
            else -> {
                containsEventOrMeeting = false
            }
        }

        return goToCurrentDateAllowed && containsEventOrMeeting
    }

}
