/*
 * A scan result that resolved to an entity, with an optional action.
 */
package scan

import app.entity5.Entity

class EntityScan(val entity: Entity, scannedString: String, val action: String?) : ScanResult(scannedString)
