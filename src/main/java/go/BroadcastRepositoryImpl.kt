/*
 * Fulfils both broadcast lookups by passing a one-call lambda to the inherited runWithFireApi.
 */
package go

import app.model3.Act
import app.model3.ActPayload
import app.network.NetworkRunner
import io.reactivex.Single

class BroadcastRepositoryImpl : NetworkRunner(), BroadcastRepository {
    override fun getActiveBroadcast(): Single<Act> {
        return runWithFireApi { it.getActiveBroadcast() }
    }

    /**
     * A broadcast id is resolved through the same expanded-act call that ContentRepositoryImpl
     * uses for act details.
     */
    override fun getBroadcast(broadcastId: Int): Single<ActPayload> {
        return runWithFireApi { it.getExpandedAct(broadcastId) }
    }
}
