package app.synopsis2

import app.action2.ActionFactory
import app.entity5.ActionObject
import app.hashtag.SynopsisEditFragment
import synopsis.SynopsisStore

/**
 * Hands over, once, the video fragment saved when its "fragment created" notification was
 * clicked: as the action that opens the synopsis creation for it. The notification gives no
 * length, so the fragment goes with length 0.
 */
class SynopsisHolder(private val store: SynopsisStore) {

    fun defaultAction(): ActionObject? {
        val fragment = store.takeFragment() ?: return null
        val screen = SynopsisEditFragment.createSynopsisRequest(fragment.streamId, fragment.startTime, 0L, fragment.message)
        return ActionFactory.nextScreenAction(screen)
    }

    companion object {
        val instance: SynopsisHolder by lazy { SynopsisHolder(SynopsisStore.instance) }
    }
}
