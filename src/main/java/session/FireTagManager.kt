package session

import androidx.appcompat.app.AppCompatActivity
import app.session.FireAchievements

/**
 * The fire tag state of the current instance as the fire screens read it: the chosen fire event,
 * whether it is over, and the tap on the fire button.
 */
class FireTagManager(private val achievements: FireAchievements) {

    var eventId: Int
        get() = achievements.getFireEventId()
        set(value) = achievements.setFireEventId(value)

    val hasFire: Boolean get() = achievements.hasFire()

    val isFireMaxed: Boolean get() = achievements.isFireMaxed()

    /** Counts the tap (showing an achievement at its milestones) and reports it to the server. */
    fun internalTagTapped(tagType: String, activity: AppCompatActivity) = achievements.loadFireStatus(tagType, activity)

    companion object {
        fun current() = FireTagManager(FireAchievements.getCurrent())
    }
}
