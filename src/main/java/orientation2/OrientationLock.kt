/*
 * Watches the device's physical rotation after a watch mode is set, and hands orientation back to
 * the system once the device has turned into the watched orientation and then away again. Each
 * enable method sets a first-phase mode and starts the sensor listener. The listener moves to the
 * second phase when the angle enters the watched band, and calls resetOrientation on the way back.
 * That call clears the requested orientation and the mode and stops the listener. No step is taken
 * while system auto-rotate is off.
 */
package orientation2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.provider.Settings
import android.view.OrientationEventListener

/**Блокировка смены ориентации экрана*/
class OrientationLock(
    /**Активити для блокировки*/
    val activity: Activity
) {

    /**Текущая метка из [LockMode]*/
    private var currentMode = LockMode.NOT_SPECIFIED

    /**Слушатель смены ориентации*/
    private val orientationListener = object : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
        @SuppressLint("SourceLockedOrientationActivity")
        override fun onOrientationChanged(orientation: Int) {
            val cResolver = activity.contentResolver
            // The setting is read on every event with a default of 0, so turning auto-rotate off
            // pauses progress at once.
            val autoRotateMode = Settings.System.getInt(cResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
            if (currentMode != LockMode.NOT_SPECIFIED && autoRotateMode) {
                when (currentMode) {
                    // Angles run from 0 to 359, and -1 (flat) falls in none of these bands. For
                    // example, 90 moves the mode to the second phase.
                    LockMode.WATCH_FOR_LANDSCAPE_CHANGES -> if (orientation in 60..120 || orientation in 240..300) {
                        currentMode = LockMode.SWITCH_FROM_LANDSCAPE_TO_STANDARD
                    }
                    // Back near upright, for example at 10 or 350, the lock is released.
                    LockMode.SWITCH_FROM_LANDSCAPE_TO_STANDARD -> if (orientation in 0..40 || orientation >= 320) {
                        resetOrientation()
                    }
                    // Near upright, for example at 20, the mode moves to the portrait second
                    // phase.
                    LockMode.WATCH_FOR_PORTRAIT_CHANGES -> if (orientation in 300..359 || orientation in 0..45) {
                        currentMode = LockMode.SWITCH_FROM_PORTRAIT_TO_STANDARD
                    }
                    // Turned sideways again, for example at 100, the lock is released.
                    LockMode.SWITCH_FROM_PORTRAIT_TO_STANDARD -> if (orientation in 240..300 || orientation in 60..130) {
                        resetOrientation()
                    }
                    else -> {}
                }
            }
        }
    }

    /**Сбросить ориентацию в начальную*/
    @SuppressLint("SourceLockedOrientationActivity")
    private fun resetOrientation() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        currentMode = LockMode.NOT_SPECIFIED
        // The listener stays off until an enable method runs again.
        orientationListener.disable()
    }

    /**Остановить прослушивание*/
    fun stopListening() {
        // currentMode and the requested orientation are left unchanged, and a later enable call
        // overwrites the mode.
        orientationListener.disable()
    }

    /**Включить прослушивание для смены на горизонтальную ориентацию*/
    fun enableLandscapeWatch() {
        // Calling this again restarts from the first phase and drops any progress already made.
        currentMode = LockMode.WATCH_FOR_LANDSCAPE_CHANGES
        orientationListener.enable()
    }

    /**Включить прослушивание для смены на вертикальную ориентацию*/
    fun enablePortraitWatch() {
        currentMode = LockMode.WATCH_FOR_PORTRAIT_CHANGES
        orientationListener.enable()
    }

    /**Метки для прослушивания*/
    private enum class LockMode {
        WATCH_FOR_LANDSCAPE_CHANGES, SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_PORTRAIT_CHANGES, SWITCH_FROM_PORTRAIT_TO_STANDARD,
        NOT_SPECIFIED
    }

}
