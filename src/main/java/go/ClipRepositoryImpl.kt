/*
 * Serves clip timelines from the bar-chart endpoints, each call run through the inherited
 * runWithFireApi.
 */
package go

import app.model3.Timeline
import app.network.NetworkRunner
import io.reactivex.Single

class ClipRepositoryImpl : NetworkRunner(), ClipRepository {

    override fun getClipsInRange(actId: Int, startSeconds: Int, endSeconds: Int): Single<Timeline> {
        // Both methods pass the same fixed 100 as the second argument; only this one adds the
        // start and end seconds.
        return runWithFireApi { it.getBarChartRange(actId, 100, startSeconds, endSeconds) }
    }

    override fun getClips(actId: Int): Single<Timeline> {
        return runWithFireApi { it.getBarChart(actId, 100) }
    }

    companion object
}
