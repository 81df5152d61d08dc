/*
 * Re-attaches notes to their parent entities after a parse. Each note's parent is read from an
 * account tag and linked through RelationJsonMapper. Tags that point at an unknown type or a
 * missing entity are removed.
 */
package app.parse

import zalvero.instance.ZalveroInstance as AppInstance
import io.realm.Realm
import app.database.repository.EntityCache

internal class NoteRelinker(
    private val appInstance: AppInstance,
    private val realm: Realm,
) {

    private val settings = appInstance.createAccount()

    fun relinkNotes(entityParser: EntityParser) {
        val notes = EntityCache.findAllByType(realm, "note")
        notes.forEach { note ->
            val parentId = settings.getTagString("note", note.index.toLong(), "noteParentId")
            if (!parentId.isBlank()) {
                // The parent is stored as "<entity type>,<identifier>"
                val items = parentId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Values that do not split into exactly two parts are left alone, and their tag is
                // kept. A non-numeric identifier makes toLong throw.
                if (items.size == 2) {
                    val identifier = items[1].toLong()
                    val entityKey = items[0]
                    if (entityParser.hasEntityType(entityKey)) {
                        val resourceConfig = entityParser.getEntityTypeConfig(entityKey)
                        val entities =
                            resourceConfig.map { it.value }
                                .map { it.parsed }
                        // Matches on the parsed entity's position, not on the config map's key.
                        val entity = entities.firstOrNull { it.position.toLong() == identifier }
                        if (entity != null) {
                            RelationJsonMapper.instance.linkRelation(
                                realm = realm,
                                type = "note",
                                relationEntity = entity,
                                relatedEntities = listOf(note)
                            )
                        } else {
                            settings.removeTag("note", note.index, "noteParentId")
                        }
                    } else {
                        settings.removeTag("note", note.index, "noteParentId")
                    }
                }
            }
        }
    }
}
