/*
 * Contract for anything that streams an act's broadcast status updates.
 */
package app.fire

import io.reactivex.Observable
import app.model3.Act

interface StatusSource {
    fun observeStatus(): Observable<Act.BroadcastStatus>
}
