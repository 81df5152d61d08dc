/*
 * Exposes follow state, a busy flag and a count label, with one toggle action.
 */
package app.follow

import app.state.ComposeState
import app.text.ItemModel

interface FollowContract {
    // state
    val followState: ComposeState
    val busyState: ComposeState
    val countLabel: ItemModel
    // ui
    fun toggleFollow()
}
