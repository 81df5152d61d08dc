package app.launch

import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.Entity
import app.launcher.ActivityLauncher

/** Runs the action from the given component's screen. */
fun launch(action: ActionObject?, origin: BaseComponent) = ActivityLauncher.launch(action, origin)

/**
 * Marks the entity (e.g. an accepted meeting) as taking the user's time, i.e. keeps it in the
 * user's schedule, or takes that mark away.
 */
fun setBusy(entity: Entity, busy: Boolean) = ActivityLauncher.setEntityState(entity, busy)
