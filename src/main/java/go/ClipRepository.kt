/*
 * Declares timeline queries for an act, either whole or limited to a seconds range.
 */
package go

import app.model3.Timeline
import io.reactivex.Single

interface ClipRepository {

    fun getClipsInRange(actId: Int, startSeconds: Int, endSeconds: Int): Single<Timeline>
    fun getClips(actId: Int): Single<Timeline>

}
