/*
 * Single-method callback that receives one Event per call.
 */
package app.api2

import app.attach.Event

interface DeviceEventListener {
    fun onEvent2(event: Event)
}
