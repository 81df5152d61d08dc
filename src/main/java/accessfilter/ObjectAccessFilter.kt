/*
 * Adapts ParamHolder objects to the access filter: attachments are the entries, read through
 * ObjectAccessor, and only an Entity has a resource id.
 */
package accessfilter

import app.entity5.AccessObject
import app.entity5.Entity
import app.entity5.ParamHolder

class ObjectAccessFilter<T: ParamHolder<*,*>> : AccessFilter<T, AccessObject> {
    override fun resourceId(obj: T): Int? {
        // A null id makes filterHiddenModels keep the object.
        return (obj as? Entity)?.numericId
    }

    override fun accessWrapper(): AccessWrapper<AccessObject> {
        return ObjectAccessor
    }

    override fun accessesOf(obj: T): List<AccessObject> {
        return obj.attachments
    }
}
