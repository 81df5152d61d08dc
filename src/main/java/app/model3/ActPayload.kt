/*
 * Holds an act response from JSON: the Act itself, a readiness flag, and separate video and
 * video-stream descriptions. getActiveVideo picks one of the two by the act's content type.
 */
package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

class ActPayload : ErrorResponse() {
    @SerializedName("speaker") private var speaker: UserEnvelope? = null
    @SerializedName("video") private var video: VideoInfo? = null
    @SerializedName("video_stream") @get:JvmName("getVideoStreamValue") @set:JvmName("setVideoStreamValue") var videoStream: VideoInfo? = null
    @SerializedName("act_is_ready") @get:JvmName("getActIsReadyValue") @set:JvmName("setActIsReadyValue") var actIsReady: Boolean? = null
    @SerializedName("act") @get:JvmName("getActValue") @set:JvmName("setActValue") var act: Act = Act()
    @SerializedName("data_layers") private var dataLayers: DataLayers = DataLayers()

    fun getAct(): Act = act

    fun getActIsReady(): Boolean? = actIsReady

    fun getVideo(): VideoInfo? {
        return video
    }

    /**
     * A VIDEO_STREAM act yields videoStream; any other type, including the null content type of
     * the default empty Act, yields video.
     */
    fun getActiveVideo(): VideoInfo? = if (act.getContentType() == Act.ContentType.VIDEO_STREAM)
        this.videoStream
    else
        this.video

    /** [getActiveVideo] in the property form most callers read. */
    val activeVideo: VideoInfo? @JvmName("getActiveVideoValue") get() = getActiveVideo()
}
