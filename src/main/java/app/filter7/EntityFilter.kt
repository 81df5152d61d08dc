package app.filter7

import app.entity5.Entity

/**
 * A FilterSet that lets no entities through while it holds no filters.
 */
class EntityFilter : FilterSet() {
    /**
     * Once any filter is present, FilterSet's own filtering applies unchanged.
     */
    override fun filter(entities: List<Entity>): List<Entity> =
        if (filters2.isEmpty()) emptyList() else super.filter(entities)
}
