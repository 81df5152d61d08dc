package app.navigation

import app.component.BaseComponent
import app.entity5.ActionObject
import app.launcher.ActivityLauncher
import app.paging.homeScreenDefaultComponent

/** The action that leaves the current screen. */
fun actionBack(): ActionObject = homeScreenDefaultComponent()

/** Runs the action from the component's screen; a null action does nothing. */
fun launch(action: ActionObject?, target: BaseComponent) = ActivityLauncher.launch(action, target)
