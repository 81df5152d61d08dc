/*
 * Declares the broadcast lookups, each returning a single asynchronous result.
 */
package go

import app.model3.Act
import app.model3.ActPayload
import io.reactivex.Single

interface BroadcastRepository {
    fun getActiveBroadcast(): Single<Act>
    fun getBroadcast(broadcastId: Int): Single<ActPayload>
}
