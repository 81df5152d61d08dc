/*
 * Implements FireApi by forwarding each method to the Retrofit proxy inside BaseApiClient.request,
 * so every call subscribes on the io scheduler and delivers on the main thread. Each call reads
 * api and so builds a new client pointed at ImageLoaderConfig.defaultLabel().
 */
package api.fire

import activity.log.ActivityEntry
import activity.log.ImportActRequest
import app.core.ImageLoaderConfig
import retrofit2.http.Path

class FireApiService : BaseApiClient<FireApi>(FireApi::class.java), FireApi {

    override fun getActHash(alias: String?, basePersonalHash: String?) = request {
        it.getActHash(alias, basePersonalHash)
    }

    override fun getVimeoConfig(videoId: String?) = request { it.getVimeoConfig(videoId) }
    override fun getExpandedAct(actId: Int) = request { it.getExpandedAct(actId) }
    override fun getActView(actId: Int) = request { it.getActView(actId) }
    /**
     * this.request is needed here because the parameter named request shadows the inherited
     * method.
     */
    override fun updateLabel(id: Int, request: ActivityEntry) = this.request { it.updateLabel(id, request) }
    override fun getEmojiList(limit: Int, offset: Int) = request { it.getEmojiList(limit, offset) }
    override fun getOembed(url: String?) = request { it.getOembed(url) }
    /**
     * The parameter name shadows request here as well, so the method is called through this.
     */
    override fun importAct(request: ImportActRequest) = this.request { it.importAct(request) }
    override fun getPerson(@Path("id") userId: Int) = request { it.getPerson(userId) }
    override fun getAct(actId: Int) = request { it.getAct(actId) }
    override fun getBarChart(actId: Int, countOfPieces: Int) = request { it.getBarChart(actId, countOfPieces) }
    override fun getBarChartRange(actId: Int, countOfPieces: Int, startSeconds: Int, endSeconds: Int) = request {
        it.getBarChartRange(actId, countOfPieces, startSeconds, endSeconds)
    }

    override fun getPlaylistItems(
        playlistId: Int,
        limit: Int,
        offset: Int,
        props: List<String>,
        sceneFiresCount: List<String>,
        sceneFireAuthorsCount: List<String>
    ) = request {
        // Arguments pass through unchanged, so the order of the lists here fixes the order of the
        // dynamic_properties[] values in the query.
        it.getPlaylistItems(playlistId, limit, offset, props, sceneFiresCount, sceneFireAuthorsCount)
    }

    override fun getPlaylistItemsByUrl(
        playlistUrl: String?,
        limit: Int,
        offset: Int,
        props: List<String>,
        sceneFiresCount: List<String>,
        sceneFireAuthorsCount: List<String>
    ) = request {
        it.getPlaylistItemsByUrl(playlistUrl, limit, offset, props, sceneFiresCount, sceneFireAuthorsCount)
    }

    override fun getActiveBroadcast() = request { it.getActiveBroadcast() }
    override fun getStreamFile(streamId: Int) = request { it.getStreamFile(streamId) }

    companion object Companion {

    }

    /**
     * The base URL is read on every api access rather than stored, so it is fetched again for each
     * request.
     */
    override val baseUrl: String
        get() = ImageLoaderConfig.defaultLabel()
}
