/*
 * Declares the act screen's data feeds: the act info, the need-for-login flag, share link
 * responses, and the Vimeo sample lookup for an act's video.
 */
package act

import app.api.RedirectResponse
import app.model3.ActPayload
import network.Response
import player.VideoSample
import io.reactivex.Observable
import io.reactivex.Single

interface ActDataSource {

    fun refreshNeedAuth()

    fun actInfoStream(): Observable<Response<ActPayload>>

    fun needAuthStream(): Observable<Boolean>

    fun getSamples(actInfo: ActPayload): Single<List<VideoSample>>

    fun shareUrlStream(): Observable<Response<RedirectResponse>>
}
