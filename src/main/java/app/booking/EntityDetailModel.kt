package app.booking

import app.entity5.Entity

/**
 * A catalogue entry as its detail page shows it: picture, title, specifications and the products
 * it holds.
 */
class EntityDetailModel(entity: Entity) : EntityWrapper<EntityDetailModel>(entity, ::EntityDetailModel) {

    val title: String by lazy { entity.getString("name") }

    val imageUrl: String by lazy { entity.getString("imageUrl") }

    val specs: String by lazy { entity.getString("specs") }

    val products: List<EntityDetailModel> by lazy { getEntitiesOfTypes("product").map(::EntityDetailModel) }
}
