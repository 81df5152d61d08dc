/*
 * Builds a one-line description of an entity, choosing the format from its type. describe checks
 * event, section and meeting first, then menu, news, note and user, then a lone date param, and
 * falls back to type, id and name.
 */
package app.entity5

import app.events2.truncateWithEllipsis
import app.profile3.Profile
import eventitems.EventItem

object EntityFormatter {
    /**
     * singleOrNull gives null unless there is exactly one param, so this holds only when an
     * entity's sole param is one of the three date keys.
     */
    private fun isDateOnly(entity: Entity) = listOf("date", "dateStart", "dateEnd").contains(entity.params.singleOrNull()?.key)

    private fun dateTitle(entity: Entity): String {
        // Keys are tried in list order, so date wins over dateStart when both exist; if none is
        // present the title is empty.
        val key = listOf("date", "dateStart", "dateEnd").firstOrNull { entity.hasParam(it) }
        return if (key == null) "" else "Дата ${entity.getOffsetDateTime(key)}"
    }

    private fun menuTitle(entity: Entity):String{
        return EventItem(entity).toString()
    }

    private fun newsTitle(entity: Entity):String{
        val name = entity.getString("name").truncateWithEllipsis(10)
        val date = entity.getOffsetDateTime("date")
        return "${entity.revision}, $date, $name"
    }

    private fun noteTitle(entity: Entity):String{
        // Without a linked note a fixed message is returned; otherwise the linked entity's
        // revision and type come before the note text, shortened with a limit of 30.
        val n = entity.findNoteWithId()
        return if (n == null) {
            "Заметка не привязанная ни к чему."
        } else {
            "Заметка для ${n.revision}:${n.type}. " +
                    entity.getString("text").truncateWithEllipsis(30)
        }
    }

    fun describe(entity: Entity): String {
        val p = "Type=${entity.type} Id=$${entity.revision}"
        return if (listOf("event", "section", "meeting").contains(entity.type)) {
            val start = entity.getZonedDateTime("dateStart")
            var t = "$p Name=${entity.getString("name")} Start=${start}"
            if (entity.hasParam("dateEnd")) t += " End=${entity.getZonedDateTime("dateEnd")}"
            t
        } else{
            when {
                entity.isType("menu") -> {
                    menuTitle(entity)
                }

                entity.isType("news") -> {
                    newsTitle(entity)
                }

                entity.isType("note") -> {
                    noteTitle(entity)
                }

                entity.isType("user") -> {
                    Profile(entity).toString()
                }

                isDateOnly(entity) -> {
                    dateTitle(entity)
                }

                else -> {
                    "$p ${entity.getString("name")}"
                }
            }
        }
    }
}
