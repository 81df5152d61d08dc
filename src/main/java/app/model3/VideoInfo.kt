/*
 * Gson-mapped video description that also carries ErrorResponse fields. The JSON supplies two
 * provider ids, and callers read the effective one through provider. An app-set override, which
 * Gson never reads or writes, sits ahead of both. Playable sources are held in a separate list.
 */
package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName
import player.VideoSample

class VideoInfo : ErrorResponse() {

    @SerializedName("id")
    val id: Int = 0

    @SerializedName("data_layer_id")
    private val dataLayerId: Int = 0

    @SerializedName("length")
    private val length: Int = 0

    /**
     * The getter returns the first non-null of providerOverride, videoProvider and streamProvider.
     * For example, if the override is null, videoProvider is null and streamProvider is
     * STREAM_WOWZA, the result is STREAM_WOWZA. The setter only changes the override and leaves
     * both JSON values alone.
     */
    @get:JvmName("getProvider")
    var provider: Provider?
        get() = providerOverride ?: videoProvider ?: streamProvider
        set(value) { providerOverride = value }

    /** A provider set by the app (e.g. a retagged link), ahead of the ones sent. */
    @Transient
    private var providerOverride: Provider? = null

    @SerializedName("thumbnail_width")
    private val thumbnailWidth: Int = 0

    @SerializedName("video_provider_id")
    val videoProvider: Provider? = null

    @SerializedName("stream_provider_id")
    var streamProvider: Provider? = null

    @SerializedName("url")
    var url: String = ""

    @SerializedName("thumbnail")
    private val thumbnail: String = ""

    @SerializedName("thumbnail_height")
    private val thumbnailHeight: String = ""

    var sources: List<VideoSample>? = null

    enum class Provider(private val provider: String) {
        @SerializedName("video_youtube")
        VIDEO_YOUTUBE("video_youtube"),

        @SerializedName("stream_youtube")
        STREAM_YOUTUBE("stream_youtube"),

        @SerializedName("video_vimeo")
        VIDEO_VIMEO("video_vimeo"),

        @SerializedName("video_wowza")
        VIDEO_WOWZA("video_wowza"),

        @SerializedName("stream_wowza")
        STREAM_WOWZA("stream_wowza"),

        GOOGLE_DISC("google_disk");

        override fun toString() = provider
    }

}
