/*
 * Fulfils the content lookups by running each request through the inherited runWithFireApi, which
 * hands the API object to a lambda. Most methods forward their arguments to one API call
 * unchanged. The video config result is unwrapped down to its files, and URL imports carry this
 * device's Android id, read once when the repository is built. Two extra playlist queries, outside
 * the interface, page through a playlist by id or by URL.
 */
package go

import activity.log.ImportActRequest
import app.api.RedirectResponse
import app.core.AppRoot
import app.feed.FeedResponse
import app.model3.ActPayload
import app.model3.Content
import app.model3.FileInfo
import app.model3.StatusResponse
import app.model3.VimeoVideoConfigFilesResponse
import app.network.NetworkRunner
import app.util.AppUtils
import io.reactivex.Single

class ContentRepositoryImpl : NetworkRunner(), ContentRepository {

    override fun getActivity(actId: Int): Single<StatusResponse> {
        return runWithFireApi { it.getActView(actId) }
    }

    override fun getPersonByAlias(alias: String, basePersonalHash: String): Single<RedirectResponse> {
        return runWithFireApi { it.getActHash(alias, basePersonalHash) }
    }

    override fun getVimeoVideoConfig(videoId: String): Single<VimeoVideoConfigFilesResponse> {
        // Each map unwraps one level of the config response; if request or files is null, the !!
        // throws inside the map and the Single fails with that exception.
        return runWithFireApi { api ->
            api.getVimeoConfig(videoId)
                .map { it.request!! }
                .map { it.files!! }
        }
    }

    override fun getActivityInfo(actId: Int): Single<ActPayload> {
        return runWithFireApi { it.getExpandedAct(actId) }
    }

    /**
     * Read once at construction, so AppRoot's factory must already hold an application instance
     * before this repository is created; every import afterwards reuses the value.
     */
    private val deviceId = AppUtils.getAndroidId(AppRoot.factory.instance().application)

    override fun getUrlInfo(url: String): Single<Content> {
        // The request is built outside the lambda, pairing the URL with the stored device id.
        val request = ImportActRequest(url, deviceId)
        return runWithFireApi { it.importAct(request) }
    }

    override fun getStream(streamId: Int): Single<FileInfo> {
        return runWithFireApi { it.getStreamFile(streamId) }
    }

    /**
     * Limit and offset page through the playlist; the three single-element lists follow in a fixed
     * order and are identical in both playlist methods.
     */
    fun getPlaylistItems(playlistId: Int, limit: Int, offset: Int): Single<FeedResponse> {
        return runWithFireApi { api ->
            api.getPlaylistItems(
                playlistId,
                limit,
                offset,
                listOf("table_of_contents"),
                listOf("scene_fires_count"),
                listOf("scene_fire_authors_count")
            )

        }
    }

    /**
     * Differs from getPlaylistItems only in identifying the playlist by its URL instead of its
     * numeric id.
     */
    fun getPlaylistItemsByUrl(playlistUrl: String, limit: Int, offset: Int): Single<FeedResponse> {
        return runWithFireApi { api ->
            api.getPlaylistItemsByUrl(
                playlistUrl,
                limit,
                offset,
                listOf("table_of_contents"),
                listOf("scene_fires_count"),
                listOf("scene_fire_authors_count")
            )

        }
    }
}
