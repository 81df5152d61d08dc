/*
 * Keeps a launch count as an integer preference whose storage is chosen from a fixed name and a
 * Zalvero instance.
 */
package app.json

import app.instances.ZalveroInstanceCache
import zalvero.instance.ZalveroInstance

class LaunchCounter(zalveroInstance: ZalveroInstance) : IntPreference(
    ShareHelper.getSharedPreferences("ZalveroLaunchCounterPref", zalveroInstance)
) {

    fun increment() {
        value += 1
    }

    companion object : ZalveroInstanceCache<LaunchCounter>(::LaunchCounter)

}
