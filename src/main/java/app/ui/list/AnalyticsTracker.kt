/*
 * Maps start to hiding and stop to showing BadgeUtils content progress.
 */
package app.ui.list

import app.json.BadgeUtils

internal class AnalyticsTracker {

    fun trackStart() {
        BadgeUtils.hideContentProgress()
    }

    fun trackStop() {
        BadgeUtils.showContentProgress()
    }
}
