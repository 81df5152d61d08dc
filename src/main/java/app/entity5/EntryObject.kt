/*
 * Base for param holders that also carry an optional action and an entity, both rebuilt from the
 * model and written back into it by toRealmModel.
 */
package app.entity5

import app.model2.Wrapper
import io.realm.Realm

abstract class EntryObject<T : Wrapper, R : EntryObject<T, R>> protected constructor(model: T?, entity: Entity?) : ParamHolder<T, R>(model) {
    internal var action = model?.action?.let { p ->
        ActionObject(p)
    }
    fun getAction() = action

    @get:JvmName("entityValue")
    var entity = model?.entity?.let { d -> Entity(d) } ?: Entity()

    fun getEntity(): Entity = entity

    init {
        // Here entity is the constructor argument: a given entity replaces the one read from the
        // model and supplies this object's type and revision.
        if (entity != null) {
            this.entity = entity
            this.type = entity.type
            this.revision = entity.revision
        }
    }

    constructor(model: T? = null) : this(model, null)

    // Same type required; then compare by revision, else by model id, else by params when an id is missing.
    override fun equals(other: Any?): Boolean {
        return if (other is EntryObject<*, *> && type == other.type) {
            // For example, revisions 5 and 5 are equal whatever their model ids, while 5 and 0 are
            // not; only when both are 0 do the model ids or params decide.
            if (revision != 0 || other.revision != 0) {
                revision == other.revision
            } else if (modelId == 0 || other.modelId == 0) {
                if (params.size == other.params.size) {
                    params.all { p ->
                        p == other.findParam(p.key)
                    }
                } else false
            } else modelId == other.modelId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Uses only revision and type, which objects that are equal under equals always share.
        return revision + type.hashCode()
    }

    override fun toRealmModel(r: Realm): T {
        val d = super.toRealmModel(r)
        d.action = action?.toRealmModel(r)
        d.entity = entity.toRealmModel(r)
        return d
    }

    override fun copyFrom(o: R) {
        super.copyFrom(o as R)
        action = o.action
        entity = o.entity
    }
}
