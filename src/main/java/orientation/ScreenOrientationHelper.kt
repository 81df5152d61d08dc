/*
 * Releases an orientation lock only after the user turns the device away and back again.
 * enableLandscapeWatch or enablePortraitWatch sets a starting state and enables an
 * OrientationEventListener. Each sensor reading can move the state one step. The second step calls
 * setRequestedOrientation(UNSPECIFIED), clears the state and disables the listener. While system
 * auto-rotate is off, readings are ignored and the state stays where it is.
 */
package orientation

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.hardware.SensorManager
import android.provider.Settings
import android.view.OrientationEventListener

class ScreenOrientationHelper(activity: Activity) {

    val activity = activity
    /**
     * Null means no watch is active, and readings are ignored.
     */
    private var state: OrientationState? = null
    private var listener: OrientationEventListener? = null

    // Steps of waiting for the device to be turned before the orientation is handed back to the sensor
    private enum class OrientationState {
        WATCH_FOR_LANDSCAPE_CHANGES,
        SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_PORTRAIT_CHANGES,
        SWITCH_FROM_PORTRAIT_TO_STANDARD,
    }

    fun installListener(enable: Boolean) {
        // The old listener is disabled before it is replaced, so two listeners never act on the
        // same readings.
        listener?.disable()
        listener = object : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // The setting is read on every reading. If auto-rotate is turned on mid-watch, the
                // state machine resumes from the step it had reached.
                val isAutoRotateOn = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
                if (state != null) {
                    if (isAutoRotateOn) {
                        when (state) {
                            OrientationState.WATCH_FOR_LANDSCAPE_CHANGES -> {
                                // First wait for the device to be held sideways. For example, a
                                // reading of 90 moves to the next step.
                                if ((orientation in 60..120) || (orientation in 240..300)) {
                                    state = OrientationState.SWITCH_FROM_LANDSCAPE_TO_STANDARD
                                }
                            }
                            OrientationState.SWITCH_FROM_LANDSCAPE_TO_STANDARD -> {
                                // Then wait for it to come back near upright, such as a reading of
                                // 10 or 350. The listener reports -1 when the device lies flat,
                                // and -1 matches neither range.
                                if ((orientation in 0..40) || orientation >= 320) {
                                    activity.setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                                    state = null
                                    listener?.disable()
                                }
                            }
                            OrientationState.WATCH_FOR_PORTRAIT_CHANGES -> {
                                // The portrait watch runs in the opposite order: first near
                                // upright, then sideways, before the lock is released.
                                if ((orientation in 300..359) || (orientation in 0..45)) {
                                    state = OrientationState.SWITCH_FROM_PORTRAIT_TO_STANDARD
                                }
                            }
                            OrientationState.SWITCH_FROM_PORTRAIT_TO_STANDARD -> {
                                if ((orientation in 240..300) || (orientation in 60..130)) {
                                    activity.setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                                    state = null
                                    listener?.disable()
                                }
                            }
                            null -> {}
                        }
                    }
                }
            }
        }

        // With enable false, the listener is built but stays off until a later enable call.
        if (enable) {
            listener?.enable();
        }
    }

    fun enableLandscapeWatch() {
        this.state = OrientationState.WATCH_FOR_LANDSCAPE_CHANGES
        // An existing listener is reused. Changing state is enough, because the callback reads
        // state on every reading.
        if (listener == null) {
            installListener(true)
        } else {
            listener?.enable()
        }
    }

    fun enablePortraitWatch() {
        state = OrientationState.WATCH_FOR_PORTRAIT_CHANGES
        if (listener == null) {
            installListener(true)
        } else {
            listener?.enable()
        }
    }
}
