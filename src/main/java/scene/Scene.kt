package scene

import android.content.Context
import app.act.ActData
import app.model3.Act
import app.model3.Marker
import app.model3.Thumbnail
import lp.ActExtendedInfo
import time.Duration

/**
 * One entry of an act's table of contents, listed as its own row: it shows the act's preview, the
 * part's length and comment and the fires on the part, and opens the act at the part.
 */
class Scene(private val act: Act, private val marker: Marker) : ActData, SceneItem {

    override val content: SceneContent get() = ActExtendedInfo(act, marker)

    override fun loadThumbnail(ctx: Context): Thumbnail = act.loadThumbnail(ctx)

    override fun getDuration(): Duration? = Duration.of(marker.getLength())

    override fun createTracker(): ActExtendedInfo = content

    /** A part has no parts of its own. */
    override fun hasTableOfContents(): Boolean = false

    override fun getTitle(): String? = marker.getComment()

    override fun getComment(): String? = act.getTitle()

    override fun getViewCount(): Int = marker.getMeta()?.getFireAuthorsCount() ?: 0

    override fun getLikeCount(): Int = marker.getMeta()?.getFireCount() ?: 0
}
