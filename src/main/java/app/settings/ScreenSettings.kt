package app.settings

import app.instances.ZalveroInstanceCache
import app.json.ShareHelper
import zalvero.instance.ZalveroInstance as AppInstance
import poll.MenuType
import preferences.SharedPreferencesWrapper

/**
 * Сохраняет id стартового компонента из настроек
 */
class ScreenSettings(appInstance: AppInstance) :
    SharedPreferencesWrapper(ShareHelper.getSharedPreferences2("ScreenSettings", appInstance)) {

    /**
     * These defaults of 0 and "" apply until setDefaults stores values.
     */
    var defaultScreenComponentId by longPref("defaultScreenComponentId", 0L)
    var defaultMenuComponentId by longPref("defaultMenuComponentId", 0L)
    var defaultMenuTypeStr by stringPref("defaultMenuType", "")
    /**
     * Parsing the stored string, including the empty default, is left to MenuType.fromValue.
     */
    fun getDefaultMenuType(): MenuType = MenuType.parse(defaultMenuTypeStr)

    /** The starting screen's server id, under the name the navigator reads. */
    fun getMainScreenId(): Long = defaultScreenComponentId

    /** The home screen is the starting screen; compared with Screen.getId(). */
    fun getHomeScreenId(): Int = defaultScreenComponentId.toInt()

    /**
     * The menu component id arrives as Int and is widened to Long for storage.
     */
    fun setDefaults(screenComponentId: Long, defaultMenuType: String, menuComponentId: Int) {
        this.defaultScreenComponentId = screenComponentId
        this.defaultMenuComponentId = menuComponentId.toLong()
        this.defaultMenuTypeStr = defaultMenuType
    }


    companion object : ZalveroInstanceCache<ScreenSettings>(::ScreenSettings) {

    }
}
