package jobs

import app.entity5.Entity
import app.session.UserTagManager

/** What the schedule sync takes into account. */
object SyncUtil {
    /** An entity the user put on their schedule (a favourite); the "mine" filter keeps these. */
    fun isSchedulable(entity: Entity): Boolean = UserTagManager.getCurrent().isFavorite(entity)
}
