/*
 * Reports paging events to a Matomo tracker. Each event uses the category "broadcast", and its
 * label is the page position as text. Every method builds a new EventTracker and sends it at once.
 * The user id is set on the tracker once, when this object is built.
 */
package analytics

import app.session.UserManager
import org.matomo.sdk.Tracker
import app.tracking.EventTracker

class BroadcastPageTracker(private val tracker: Tracker): PageTracker {

    init {
        // This runs once per instance and changes the tracker that was passed in. Events sent
        // later carry the id UserManager held at construction.
        tracker.setUserId(UserManager.getInstance().userId.toString())
    }

    override fun trackPageClose(position: Int) {
        EventTracker.create()
            .event("broadcast", "pageClose")
            .label(position.toString())
            .sendTo(tracker)
    }

    override fun trackBannerClick(position: Int) {
        EventTracker.create()
            .event("broadcast", "bannerClick")
            .label(position.toString())
            .sendTo(tracker)
    }

    override fun trackProgramOpen(position: Int) {
        EventTracker.create()
            .event("broadcast", "programOpen")
            .label(position.toString())
            .sendTo(tracker)
    }

    override fun trackAskQuestionSubmit(position: Int) {
        EventTracker.create()
            .event("broadcast", "askQuestionSubmit")
            .label(position.toString())
            .sendTo(tracker)
    }

    /**
     * The tab value itself becomes the event action, so each tab is its own action. For example,
     * tab "news" at position 2 sends action "news" with label "2".
     */
    override fun trackTabSelected(tabValue: String, position: Int) {
        EventTracker.create()
            .event("broadcast", tabValue)
            .label(position.toString())
            .sendTo(tracker)
    }

    override fun trackOpenPage(position: Int) {
        EventTracker.create()
            .event("broadcast", "openPage")
            .label(position.toString())
            .sendTo(tracker)
    }
}
