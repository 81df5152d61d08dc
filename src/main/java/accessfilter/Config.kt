/*
 * Holds global hooks that can be reassigned, grouped into nested objects. Until other code
 * replaces them, each hook returns a fixed default: false, zero, an empty list, no action, or a
 * matcher. Callers read the current lambda when they call it, so a replacement applies to every
 * later call.
 */
package accessfilter

import app.entity5.Entity
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import app.user2.UserProgram

object Config {
    var flagProvider: () -> Boolean = { false }

    object EntityFilter {
        var entityFilter: (Entity) -> Boolean = { false }
    }

    object RealmInitializer {
        var realmInitializer: (io.realm.DynamicRealmObject) -> Unit = {}
    }

    object CollectionMapper {
        /**
         * The return type allows null, but the default never returns null: it always builds a
         * SingleTypeMatcher, whatever collection it is given.
         */
        var collectionMapper: (Collection<Entity>) -> TypeMatcher? = {
            SingleTypeMatcher("")
        }
    }

    object IdPredicate {
        var idPredicate: (Int) -> Boolean = { false }
    }

    object Counter {
        var intProvider: () -> Int = { 0 }

        var counter = 0
    }

    object Providers {
        var intListProvider: () -> List<Int> = { mutableListOf() }

        var idListProvider: () -> List<Int> = { mutableListOf() }

        var itemsProvider: () -> List<UserProgram> = { mutableListOf() }

        var intProvider: () -> Int = { 0 }

        var booleanProvider: () -> Boolean = { false }

    }
}
