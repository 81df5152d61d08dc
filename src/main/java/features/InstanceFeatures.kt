package features

import app.instances.ZalveroInstanceCache
import app.json.ShareHelper
import preferences.SharedPreferencesWrapper
import zalvero.instance.ZalveroInstance

/**
 * The feature switch of one instance, kept in that instance's preferences. While it is off (the
 * default), updates of the instance always restart instead of applying a diff.
 */
class InstanceFeatures(zalveroInstance: ZalveroInstance) : SharedPreferencesWrapper(
    ShareHelper.getSharedPreferences("ZalveroInstanceFeaturesPref", zalveroInstance)
) {

    var isEnabled: Boolean
        get() = getBoolean("enabled")
        set(value) = putBoolean("enabled", value)

    companion object : ZalveroInstanceCache<InstanceFeatures>(::InstanceFeatures)
}
