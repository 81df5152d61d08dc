/*
 * Wraps a stored form entity, lazily reading its name and its form definition string, with "{}"
 * passed as the fallback.
 */
package app.booking

import app.entity5.Entity

class FormEntity(entity: Entity): EntityWrapper<FormEntity>(entity, ::FormEntity) {

    companion object {
    }

    private val name: String by lazy {
        entity.getString("name")
    }
    val form: String by lazy {
        entity.getStringOrDefault("form", "{}")
    }

}
