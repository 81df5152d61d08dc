package app.act

import android.content.Context
import app.model3.Thumbnail
import lp.ActExtendedInfo
import time.Duration

/**
 * What a list or player shows of one act (a recorded or live video with its fire reactions).
 */
interface ActData {

    fun loadThumbnail(ctx: Context): Thumbnail

    /** Null when the act's length is not known. */
    fun getDuration(): Duration?

    /** The act as the player tracks it. */
    fun createTracker(): ActExtendedInfo

    fun hasTableOfContents(): Boolean

    fun getTitle(): String?

    fun getComment(): String?

    fun getViewCount(): Int

    fun getLikeCount(): Int
}
