/*
 * Gives the phone auth interactor the current network time in seconds.
 */
package app.phoneauth

import app.session.NetworkTime
import phoneauth.TimeSource

class ServerTimeProvider : TimeSource {
    override fun getServerTime() =
            NetworkTime.currentTrueTimeSeconds()
}
