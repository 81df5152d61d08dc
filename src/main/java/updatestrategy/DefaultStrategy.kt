/*
 * Update strategy that ignores both inputs and always answers with a restart update.
 */
package updatestrategy

import app.config.SettingsResponse
import zalvero.instance.ZalveroInstance as AppInstance
import app.update2.RestartUpdate
import app.update2.UpdateResult

internal class DefaultStrategy : FeatureStrategy() {
    override fun resolve(appInstance: AppInstance, newInstance: SettingsResponse): UpdateResult {
        return RestartUpdate
    }
}
