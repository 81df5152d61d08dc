/*
 * Remembers, per instance, the launch counter value at which the full-screen banner was last
 * shown. wasShownThisLaunch compares that stored value with the current counter, and
 * markShownThisLaunch stores the current counter. For example, a counter of 7 with a stored 7
 * gives true, and once the counter moves to 8 the result is false until markShownThisLaunch runs
 * again.
 */
package app.banner2

import app.instances.ZalveroInstanceCache
import app.json.ShareHelper as ZalveroUtil
import app.json.LaunchCounter
import zalvero.instance.ZalveroInstance
import preferences.SharedPreferencesWrapper

class FullScreenBannerPrefs(zalveroInstance: ZalveroInstance) : SharedPreferencesWrapper(ZalveroUtil.getSharedPreferences2("FullScreenBannerPrefs", zalveroInstance)) {

    private val bannerSettings = LaunchCounter.getInstance(zalveroInstance)

    fun wasShownThisLaunch(): Boolean {
        return this.bannerSettings.value == getIntWithDefault("LAST_SHOW_LAUNCH")
    }

    fun markShownThisLaunch() {
        this.putValue("LAST_SHOW_LAUNCH", bannerSettings.value)
    }

    /**
     * One prefs file and launch counter per ZalveroInstance.
     */
    companion object : ZalveroInstanceCache<FullScreenBannerPrefs>({ FullScreenBannerPrefs(it) })
}
