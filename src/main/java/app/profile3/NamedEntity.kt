/*
 * Wraps an entity to expose its name string, read lazily once.
 */
package app.profile3

import app.booking.EntityWrapper
import app.entity5.Entity

class NamedEntity( entity: Entity ) : EntityWrapper<NamedEntity>( entity, ::NamedEntity ) {

    val name: String by lazy { entity.getString( "name" ) }

}
