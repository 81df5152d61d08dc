/*
 * Describes which entities to delete from a collection.
 */
package app.collection

class EntityDeleteInfo(id: Int?, type: String?, generatedId: Int?) : EntityMatcher(id, type, generatedId)
