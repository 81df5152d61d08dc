package broadcast.live

import io.reactivex.Observable

/**
 * Streams and commands for the live broadcast screen that BroadcastPresenter subscribes to or
 * calls.
 */
interface BroadcastViewContract {
    fun getFireLabelCreated(): Observable<Unit>
    fun getLikesCount(): Observable<Int>
    fun authIfNeedAndGetIsLoggedIn(): Observable<Boolean>
    fun getEmojiLabelCreated(): Observable<String>
    fun refresh()
    fun reset2()

    /** The broadcast now on air; a new one is emitted whenever it changes. */
    fun getCurrentEvent(): Observable<CurrentEvent>
}
