/*
 * Compares new settings with the last stored settings of the instance and turns the difference
 * into an update result.
 */
package updatestrategy

import app.config.SettingsResponse
import zalvero.instance.ZalveroInstance as AppInstance
import app.instance.diff.EntityDiff
import app.instance.diff.RestartDiff
import app.instance2.LastInstanceStorage
import app.update2.DiffUpdate
import app.update2.NeedNoUpdate
import app.update2.RestartUpdate
import app.update2.UpdateResult
import app.update3.SoftUpdateStrategy

internal class PolicyStrategy : FeatureStrategy() {
    override fun resolve(appInstance: AppInstance, newInstance: SettingsResponse): UpdateResult {
        val oldInstance = LastInstanceStorage.forInstance(appInstance).lastInstance
        val diff = SoftUpdateStrategy.resolveUpdate(newInstance, oldInstance)
        // A restart diff is checked first; an entity diff becomes an update carrying the new
        // settings and the diff, and any other result means no update.
        return if (diff is RestartDiff) {
            RestartUpdate
        } else if (diff is EntityDiff) {
            DiffUpdate(newInstance, diff)
        } else {
            NeedNoUpdate
        }
    }
}
