package mapping

import app.entity5.Entity
import app.synopsis.SynopsisFragment
import modelflow.EntityMapper

/** Reads a synopsis (fragment) from a loaded entity. */
class SynopsisMapper : EntityMapper<SynopsisFragment> {
    override fun map(entity: Entity): SynopsisFragment = SynopsisFragment.fromEntity(entity)
}
