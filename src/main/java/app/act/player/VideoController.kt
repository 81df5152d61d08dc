/*
 * Extends ActDataSource with two streams: clip info wrapped as a Response, and a play-or-pause
 * state.
 */
package app.act.player

import act.ActDataSource
import app.model3.FireGraphInfo
import app.network.errors.Response
import io.reactivex.Observable

interface VideoController: ActDataSource {

    enum class VideoState {
        PLAY,
        PAUSE
    }

    fun getFireGraphInfo(): Observable<Response<FireGraphInfo>>
    fun getVideoState(): Observable<VideoState>
}
