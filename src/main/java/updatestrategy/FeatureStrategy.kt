/*
 * Base for deciding how new settings are applied to an app instance. The factory returns the
 * policy-based strategy when the instance's feature is enabled, and otherwise the default restart
 * strategy.
 */
package updatestrategy

import app.config.SettingsResponse
import zalvero.instance.ZalveroInstance as AppInstance
import app.update2.UpdateResult
import features.InstanceFeatures

internal abstract class FeatureStrategy {
    abstract fun resolve (appInstance: AppInstance, newInstance: SettingsResponse): UpdateResult
    companion object {
        fun create(instance: AppInstance): FeatureStrategy {
            return if (InstanceFeatures.forInstance(instance).isEnabled) {
                PolicyStrategy()
            } else {
                DefaultStrategy()
            }
        }
    }
}
