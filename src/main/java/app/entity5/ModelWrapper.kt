package app.entity5

import app.database.repository.RealmRepository
import app.model2.Persistable
import io.realm.Realm

abstract class ModelWrapper<MODEL : Persistable, OBJ : ModelWrapper<MODEL, OBJ>>(model:MODEL? = null) {
    @Transient
    var model:MODEL? = model
        private set
    /**
     * With no model, both id and revision start at 0, and toRealmModel then creates an object
     * without an id.
     */
    var modelId = model?.index ?: 0
    var revision = model?.position ?: 0

    /** The server id, as most callers name [revision]. */
    @get:JvmName("serverId") @set:JvmName("serverId")
    var id: Int
        get() = revision
        set(value) { revision = value }

    fun getId(): Int = id

    /** The local (Realm) id, as callers name [modelId]. */
    var generatedId: Int
        get() = modelId
        set(value) { modelId = value }

    /**
     * Removes the stored row if one is found, then detaches the model; modelId and revision keep
     * their values.
     */
    fun delete(){
        val c = repository.findByGeneratedId(modelId)
        c?.removeFromRealm()
        model = null
    }

    open fun copyFrom(o:OBJ){
        model = o.model
        modelId = o.modelId
        revision = o.revision
    }

    abstract val repository:RealmRepository<MODEL,OBJ>
    abstract val modelClass:Class<MODEL>

    // Reuses the stored realm object when it exists, otherwise creates one (with the known id, if any).
    open fun toRealmModel(r: Realm): MODEL {
        val c = repository.findByGeneratedId(modelId) ?: Persistable.createObject(modelClass, r, if (modelId > 0) modelId else null)
        c.updatePosition(revision)
        return c
    }

    fun save(){
        // The cast holds only while OBJ is the subclass itself.
        repository.saveObject(this as OBJ)
    }
}
