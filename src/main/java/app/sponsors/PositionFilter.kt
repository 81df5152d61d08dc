/*
 * Resolves a filter's entities and records their ids on the sponsor list. The ids go under the
 * related entity whose relType matches the filter, or are appended to the shared positions when
 * none matches.
 */
package app.sponsors

import app.entity5.EntityObject
import app.filter4.EntityFilter

class PositionFilter(private val sponsorList: SponsorListFragment) {
    fun applyFilter(staticFilter: EntityFilter): List<EntityObject> {
        val relatedEntity = sponsorList.entities.find {
            it.getString("relType") == staticFilter.getString("relType")
        }
        val entities = staticFilter.resolveEntities()
        val positions = entities.map { it.id }
        if (relatedEntity == null) {
            sponsorList.positions += positions
        }else {
            // A later filter with the same relType replaces the ids stored earlier.
            sponsorList.positionsByEntity[relatedEntity] = positions
        }
        return entities
    }
}
