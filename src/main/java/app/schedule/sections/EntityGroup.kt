package app.schedule.sections

import app.entity5.Entity
import header.SectionHeader

/**
 * A representation of normalized data to be displayed.
 *
 * @property[sectionHeader] A nullable header to use on the list
 * @property[data] The data to be grouped (in the section)
 *
 */
data class EntityGroup(val sectionHeader: SectionHeader? = null, val data: List<Entity>)
