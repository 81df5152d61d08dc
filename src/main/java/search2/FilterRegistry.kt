/*
 * Process-wide map from integer id to EntryObject. putFilter overwrites an existing id, and
 * getFilter returns null for unknown ids.
 */
package search2

import app.entity5.EntryObject
import java.util.HashMap

object FilterRegistry {

    private val filters: MutableMap<Int, EntryObject<*, *>> = HashMap()

    fun clear() {
        filters.clear()
    }

    fun getFilter(id: Int): EntryObject<*, *>? {
       return filters[id]
    }

    fun putFilter(id: Int, obj: EntryObject<*, *>) {
        filters[id] = obj
    }

}
