package accessfilter

import app.model2.Entity
import io.realm.RealmQuery
import l50.a

object ProgramRealmFilter {
    fun withProgramIds(query: RealmQuery<Entity>) =
        if (Config.flagProvider()) {
            val programIds = Config.Providers.itemsProvider().map { it.programId }
            query
                .buildQuery {
                    group {
                        B("programId")
                        or()
                        a("programId", programIds.toTypedArray())
                    }
                }
        } else query

}
