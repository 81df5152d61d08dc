package app.base2

import app.workshop.WorkshopModel

/**
 * Subclasses get the owning WorkshopModel once, at construction, and expose it read-only.
 */
abstract class ParentHolder(val parent: WorkshopModel)
