/*
 * Binds RegionHolder models to the Template wrapper and adds lookups by name. The companion's
 * queryByName works on a Realm the caller already holds. findByName runs it inside the inherited
 * transaction handling, and findObjectByName wraps the first match.
 */
package app.database.repository

import app.entity5.Template
import app.model2.RegionHolder
import io.realm.Realm

class TemplateRepository(realmCreator: () -> Realm = { Realm.getDefaultInstance() })
    : RealmRepository<RegionHolder, Template>(realmCreator, ::Template, RegionHolder::class.java){

    companion object : RealmQueryHelper<RegionHolder, Template>(RegionHolder::class.java, ::Template){

        fun queryByName(r: Realm, name: String): RegionHolder? =
                r.where(RegionHolder::class.java)
                        .equalTo("name", name)
                        .findFirst()
    }

    fun findByName(name: String): RegionHolder? = executeInTransaction { queryByName(it, name) }

    fun findObjectByName(name: String): Template? = findByName(name)?.let(::Template)

}
