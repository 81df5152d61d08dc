/*
 * Resolves the entity a screen is about while it is being constructed, then adds a content query
 * for that entity unless a subclass opts out. When destroyed, it reloads the entity from
 * EntityStore by class and id.
 */
package app.screen

import accessfilter.EntityStore
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Screen
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

open class EntityScreenComponent(obj: Screen, screen: ScreenActivity) : ScreenComponent(obj, screen) {
    var entity: Entity? = null
        protected set

    init {
        val type = obj.getType()
        val param = obj.getEntity()
        // A blank class with a non-zero id loads from the store, and a non-blank class uses the
        // param as it is. A blank class with id 0 leaves entity null. A class made only of spaces
        // is blank yet has length > 0, so it reaches the second branch only when the id is 0.
        if (param.getEntityClass().isBlank() && obj.getId() != 0) {
            val loaded = EntityStore.findEntity(type, obj.getId())
            this.entity = loaded
        } else if (param.getEntityClass().length > 0) {
            this.entity = param
        }

        val currentEntity = entity
        if (currentEntity != null && shouldAttachContent()) {
            obj.addComponent("content", Query(currentEntity), true)
        }
    }

    /**
     * This is called from init, so an override runs before the subclass's own properties are
     * initialized and must not rely on them.
     */
    protected open fun shouldAttachContent(): Boolean {
        return true
    }

    protected fun refreshEntity() {
        val current = entity
        if (current != null) {
            entity = EntityStore.findEntity(current.getEntityClass(), current.getId())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshEntity()
    }
}
