/*
 * Streams the current broadcast; an emitted value may be null.
 */
package app.fire2

import app.model3.Act
import io.reactivex.Observable

interface CurrentBroadcastProvider {
	fun observeCurrentBroadcast(): Observable<Act?>
}
