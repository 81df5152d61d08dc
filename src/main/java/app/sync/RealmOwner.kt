/*
 * Base class holding the Realm that each sync class works with.
 */
package app.sync

import io.realm.Realm

open class RealmOwner(val realm: Realm)
