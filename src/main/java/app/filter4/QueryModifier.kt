/*
 * Lets an implementer take a Realm query over Entity and return the query to run instead.
 */
package app.filter4

import app.model2.Entity
import io.realm.RealmQuery

interface QueryModifier {
    fun applyTo(query: RealmQuery<Entity>): RealmQuery<Entity>
}
