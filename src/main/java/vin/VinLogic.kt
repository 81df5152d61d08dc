package vin

import app.database.repository.EntityCache

/**
 * Loyalty (VIN) handling of scanned users: on when the project holds loyalty programs, so a
 * scanned user opens the loyalty info dialog instead of the plain one.
 */
object VinLogic {
    fun isEnabled(): Boolean = EntityCache().getAllByType("loyalty").isNotEmpty()
}
