/*
 * Lists the activities that can handle one or several intents. It queries the PackageManager with
 * flags 0 for each intent and concatenates the results, keeping any duplicates across intents.
 */
package media

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

object IntentResolver {
    fun queryActivities(pm: PackageManager, intent: Intent): List<ResolveInfo> {
        return queryActivitiesForIntents(pm, listOf(intent))
    }

    fun queryActivitiesForIntents(
        pm: PackageManager,
        intents: List<Intent>,
    ): List<ResolveInfo> {
        return intents.map { intent ->
            pm.queryIntentActivities(intent, 0)
        }.flatten()
    }
}
