package app.base2

import app.workshop.ChannelWorkshopComponent

/**
 * Subclasses get the owning ChannelWorkshopComponent once, at construction, and expose it read-only.
 */
abstract class ParentHolder(val parent: ChannelWorkshopComponent)
