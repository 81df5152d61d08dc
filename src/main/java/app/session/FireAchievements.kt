/*
 * Tracks one fire event per instance and rewards the user's taps on it. FirePrefs keeps the event
 * id and a tap count in the instance's "FIRE_PREFERENCES" store. loadFireStatus raises that count
 * and shows an achievement dialog when the count reaches a milestone, then reports the tap to the
 * API with the stored id and the network time. hasFire and isFireMaxed read the same stored id.
 */
package app.session

import accessfilter.EntityStore
import androidx.appcompat.app.AppCompatActivity
import app.achievement.AchievementFragment
import app.instances.ZalveroInstanceCache
import app.json.ShareHelper
import app.network2.ApiManager
import app.res.AppResources
import app.res.StringResources
import app.user2.BaseResponse
import zalvero.instance.ZalveroInstance
import preferences.SharedPreferencesWrapper

class FireAchievements(zalveroInstance: ZalveroInstance) {

    private val prefs = FirePrefs(zalveroInstance)

    fun getFireEventId() = prefs.getFireEventId()

    private fun showFireAchievement(activity: AppCompatActivity) {
        // The count is raised before it is read, so the very first tap reads 1 and shows the first
        // dialog. No code here resets the count, so it keeps growing past 50.
        prefs.incrementFireAmount()
        val fireAmount = prefs.getFireAmount()
        // Only the exact counts 1, 10, 30 and 50 pick a dialog; the 11th tap, for example, gives
        // null and nothing is shown.
        val fireEventDialog = when (fireAmount) {
            1 -> AchievementFragment.newInstance(
                AppResources.fire_achievement_first,
                activity.getString(StringResources.achievement_first_fire_title),
                activity.getString(StringResources.achievement_first_fire_subtitle)
            )
            10 -> AchievementFragment.newInstance(
                AppResources.fire_achievement_10,
                activity.getString(StringResources.achievement_10_fire_title),
                activity.getString(StringResources.achievement_10_fire_subtitle)
            )
            30 -> AchievementFragment.newInstance(
                AppResources.fire_achievement_30,
                activity.getString(StringResources.achievement_30_fire_title),
                activity.getString(StringResources.achievement_30_fire_subtitle)
            )
            50 -> AchievementFragment.newInstance(
                AppResources.fire_achievement_50,
                activity.getString(StringResources.achievement_50_fire_title),
                activity.getString(StringResources.achievement_50_fire_subtitle)
            )
            else -> null
        }

        fireEventDialog?.show(activity.supportFragmentManager, "")
    }

    fun hasFire(): Boolean {
        // The stored default is -1, so both no saved id and an id of 0 count as no fire.
        return getFireEventId() > 0
    }

    fun loadFireStatus(tagType: String, activity: AppCompatActivity): io.reactivex.Single<retrofit2.Response<BaseResponse>> {
        showFireAchievement(activity)
        // The dialog is shown before the request is built, so it appears whether or not the
        // request later succeeds; the returned Single is not subscribed here.
        return ApiManager.getInstance().tagTapped(tagType, getFireEventId(), NetworkTime.instance.currentTrueTimeSeconds())
    }

    fun isFireMaxed(): Boolean {
        val hasFire = hasFire()
        // No fire and an event missing from the store both report as maxed, the same as a finished
        // event.
        if (!hasFire) return true
        val event = EntityStore.findEntity("event", getFireEventId()) ?: return true
        val progress = ShareHelper.getEventProgressPercent(event)
        // Only exactly 100 percent counts, so 99 returns false.
        return progress == 100
    }

    fun setFireEventId(eventId: Int) {
        prefs.saveFireEventId(eventId)
    }

    /**
     * Gson writes these fields under session_id and timestamp.
     */
    class SessionEvent(@field:com.google.gson.annotations.SerializedName("session_id") private var sessionId: Int, @field:com.google.gson.annotations.SerializedName("timestamp") private var timestamp: Long)

    private class FirePrefs(zalveroInstance: ZalveroInstance) : SharedPreferencesWrapper(ShareHelper.getSharedPreferences2("FIRE_PREFERENCES", zalveroInstance)) {
        fun getFireEventId() = getInt("PREF_FIRE_EVENT_ID", -1)

        fun getFireAmount() = getInt("PREF_FIRE_AMOUNT", 0)

        fun saveFireEventId(eventId: Int) = putValue("PREF_FIRE_EVENT_ID", eventId)

        fun incrementFireAmount() {
            val fireAmount = getFireAmount()
            putValue("PREF_FIRE_AMOUNT", fireAmount + 1)
        }

        companion object Companion
    }

    val fireEventId: Int @JvmName("fireEventIdValue") get() = getFireEventId()

    companion object : ZalveroInstanceCache<FireAchievements>(::FireAchievements)
}
