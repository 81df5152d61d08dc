/*
 * Gson-mapped Vimeo file listing that also carries ErrorResponse fields, with a list of
 * progressive sources. Both classes define value equality, so two responses are equal when their
 * source lists match element by element.
 */
package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

class VimeoVideoConfigFilesResponse : ErrorResponse() {
    @SerializedName("progressive")
    val progressive: List<VimeoSource>? = null

    class VimeoSource {
        @SerializedName("url")
        val url: String? = null

        @SerializedName("quality")
        val quality: String? = null

        @SerializedName("mime")
        private val mime: String? = null

        @SerializedName("width")
        private val width: Int = 0

        @SerializedName("height")
        val height: Int = 0

        /**
         * Compares all five fields, including the private mime and width, so two sources that
         * differ only in size are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VimeoSource) return false

            if (url != other.url) return false
            if (quality != other.quality) return false
            if (mime != other.mime) return false
            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's nullable hashCode gives 0 for a null url, quality or mime, so missing
            // values never throw here.
            var result = url.hashCode()
            result = 31 * result + quality.hashCode()
            result = 31 * result + mime.hashCode()
            result = 31 * result + width
            result = 31 * result + height
            return result
        }

        override fun toString(): String {
            return "VimeoSource(url=$url, quality=$quality, mime=$mime, width=$width, height=$height)"
        }

    }

    /**
     * List equality calls VimeoSource.equals on each pair in order, so the same sources in a
     * different order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VimeoVideoConfigFilesResponse) return false

        if (progressive != other.progressive) return false

        return true
    }

    /**
     * Gives 0 when progressive is null; otherwise it is the list hash built from each source's
     * hashCode.
     */
    override fun hashCode(): Int {
        return progressive.hashCode()
    }

    /**
     * Prints the progressive list under the label vimeoSource.
     */
    override fun toString(): String {
        return "VimeoVideoConfigFilesResponse(vimeoSource=$progressive)"
    }

}
