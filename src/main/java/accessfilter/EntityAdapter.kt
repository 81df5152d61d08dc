/*
 * Adapts any SettingsStore to AccessFilter. The resource id is rankingValue when the object is an
 * EntityModel and null otherwise, the accesses are its options, and the wrapper is ModelAccessor.
 */
package accessfilter

import app.model2.EntityModel
import app.model2.SettingsStore
import app.model2.Track

class EntityAdapter<T : SettingsStore> : AccessFilter<T, Track> {
    override fun resourceId(obj: T): Int? {
        return (obj as? EntityModel)?.rankingValue

    }

    override fun accessesOf(obj: T): List<Track> {
        return obj.options
    }

    override fun accessWrapper(): AccessWrapper<Track> {
        return ModelAccessor
    }

}
