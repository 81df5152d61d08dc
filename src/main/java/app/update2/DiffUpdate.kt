/*
 * An update result carrying the entity diff to apply without restarting.
 */
package app.update2

import app.config.SettingsResponse
import app.instance.diff.EntityDiff

class DiffUpdate(private val instance: SettingsResponse, val diff: EntityDiff) : UpdateResult()
