package broadcast.live

import b40.r_2

/**
 * Streams and commands for the live broadcast screen that BroadcastPresenter subscribes to or
 * calls.
 */
interface BroadcastViewContract {
    fun getFireLabelCreated(): r_2<Unit>
    fun getLikesCount(): r_2<Int>
    fun authIfNeedAndGetIsLoggedIn(): r_2<Boolean>
    fun getEmojiLabelCreated(): r_2<String>
    fun refresh()
    fun reset2()
}
