package navigation

import android.content.Context
import app.entity5.ActionObject
import app.launcher.ActivityLauncher

/** The action that leaves the current screen. */
fun actionBack(): ActionObject = app.navigation.actionBack()

/** Runs this action from the given screen (or any context inside it). */
fun ActionObject.launch(origin: Context) = ActivityLauncher.launch(this, origin)
