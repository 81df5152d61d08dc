package app.follow

import q1.ComposeState
import q1.ItemModel

/**
 * Observable state for a follow control. The UI calls toggleFollow to flip followState.
 */
interface FollowContract {
    // state
    val followState: ComposeState
    val busyState: ComposeState
    val countLabel: ItemModel
    // ui
    fun toggleFollow()
}
