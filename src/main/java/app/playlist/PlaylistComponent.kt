package app.playlist

import app.component.BaseComponent
import app.currentevents.CurrentEventsView
import app.entity5.Query

/**
 * The items of one playlist: the current-events list loaded by the playlist's id. A component
 * object that already names a playlist (by id or by sub-url) keeps it; otherwise the id is the
 * one of its entity.
 */
fun PlaylistComponent(obj: Query, parent: BaseComponent?): CurrentEventsView {
    if (!obj.hasParam(PARAM_PLAYLIST_ID) && !obj.hasParam(PARAM_PLAYLIST_SUB_URL)) {
        obj.putParam(PARAM_PLAYLIST_ID, obj.entity.id)
    }
    return CurrentEventsView(obj, parent)
}

private const val PARAM_PLAYLIST_ID = "PARAM_CURRENT_PLAYLIST_ID"
private const val PARAM_PLAYLIST_SUB_URL = "PARAM_CURRENT_PLAYLIST_SUB_URL"
