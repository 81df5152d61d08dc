package core

import android.app.Activity
import app.session.ActivityNavigator

/**
 * The activity in front: the current screen, else the last activity started. Null when none is
 * open.
 */
fun currentActivity(): Activity? = ActivityNavigator.currentActivity
