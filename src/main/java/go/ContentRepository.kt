/*
 * Declares the content lookups: act status and expanded details, alias redirects, video player
 * config, URL import and stream files, each delivered as a Single.
 */
package go

import app.api.RedirectResponse
import app.model3.ActPayload
import app.model3.Content
import app.model3.FileInfo
import app.model3.StatusResponse
import app.model3.VimeoVideoConfigFilesResponse
import io.reactivex.Single

interface ContentRepository {

    fun getActivity(actId: Int): Single<StatusResponse>
    fun getPersonByAlias(alias: String, basePersonalHash: String): Single<RedirectResponse>
    fun getVimeoVideoConfig(videoId: String): Single<VimeoVideoConfigFilesResponse>
    fun getActivityInfo(actId: Int): Single<ActPayload>
    fun getUrlInfo(url: String): Single<Content>
    fun getStream(streamId: Int): Single<FileInfo>

}
