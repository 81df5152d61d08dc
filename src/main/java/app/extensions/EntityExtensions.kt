package app.extensions

import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.Entity
import app.session.UserTagManager

/** Whether the current user marked the entity as a favorite. */
fun Entity.isFavorite(): Boolean = UserTagManager.getCurrent().isFavorite(this)

/** Marks or unmarks the entity as a favorite of the current user. */
fun Entity.setFavorite(favorite: Boolean) = UserTagManager.getCurrent().setFavorite(this, favorite)

/** Runs the action from the component, as if the user had triggered it there. */
fun ActionObject.execute(component: BaseComponent) = component.dispatchAction(this)
