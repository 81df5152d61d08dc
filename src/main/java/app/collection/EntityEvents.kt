package app.collection

/** Event data of "SPECIAL_ENTITY_UPDATED": the entities changed. */
typealias EntityEventUpdate = EntityChangeInfo

/** Event data of "SPECIAL_ENTITY_DELETED": the entities deleted. */
typealias EntityEventDelete = EntityDeleteInfo
