package app.launcher

import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.Entity

/** Runs this action from the given component's screen. */
fun ActionObject.execute(origin: BaseComponent) = ActivityLauncher.launch(this, origin)

/** An entity is a calendar event of the user while it is in the user's schedule. */
fun isCalendarEvent(entity: Entity): Boolean = ActivityLauncher.isFavorite(entity)
