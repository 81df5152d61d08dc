/*
 * Narrows an Entity query to rows whose programId is null or a current program id, only while
 * Config.flagProvider() is true.
 */
package accessfilter

import app.model2.Entity
import io.realm.RealmQuery
import io.realm.kotlin.oneOf

object ProgramRealmFilter {
    fun withProgramIds(query: RealmQuery<Entity>) =
        if (Config.flagProvider()) {
            val programIds = Config.Providers.itemsProvider().map { it.programId }
            query
                .buildQuery {
                    // Grouping keeps this or() from joining conditions already on the query.
                    group {
                        isNull("programId")
                        or()
                        oneOf("programId", programIds.toTypedArray())
                    }
                }
        } else query

    /** [withProgramIds] under the name the entity cache uses. */
    fun withFilter(query: RealmQuery<Entity>) = withProgramIds(query)

}
