/*
 * Supplies the live-broadcast view with data. It wraps its own `EmojiPanelController`, forwards
 * most panel, comment and button calls to it, and keeps a local like counter published through a
 * `BehaviorSubject`. The counter is set from the clip labels of the current broadcast and then
 * increased on each like or new label event. The `init` block also requests a reload on every like
 * and replaces the screen with "ACT" when the status becomes FINISHED. `subscribePending`, set by
 * `init` and by reload notifications, makes the next `refresh` call resubscribe to the count.
 */
package broadcast.live

import activity.log.ActivityEntry
import app.broadcast.BroadcastInteractor
import app.fire.StatusSource
import app.fire2.ButtonInteractor
import app.fire2.CommentInteractor
import app.fire2.CurrentBroadcastProvider
import app.fire2.EmojiPanel
import app.fire2.EmojiPanelController
import app.model3.Act
import clock.TimeSource
import emoji.model.EmojiData
import emoji2.EmojiSource
import events.EventInfo
import go.ClipRepository
import go.EmojiRepository
import go.SocialRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import ru.terrakok.cicerone.Router
import session.UserSession
import timber.log.Timber

/**
 * Parameters without `val` are used only during construction, to build `interactor` and to set up
 * the `init` subscriptions.
 */
class BroadcastLivePresenter(
        private val currentBroadcastProvider: CurrentBroadcastProvider,
        labelService: SocialRepository,
        private val fireGraphService: ClipRepository,
        timeProvider: TimeSource,
        emojiService: EmojiRepository,

        private val router: Router,
        private val userManager: UserSession,
        broadcastStatusProvider: StatusSource,
        private val emojiRepository: EmojiSource,
        private val broadcastScreenInteractor: BroadcastInteractor
) : BroadcastViewContract, ButtonInteractor, EmojiPanel, CommentInteractor {

    /**
     * Overwritten with each fetched clip-label count, then increased by 1 per event.
     */
    private var likesCounter: Int = 0
    /**
     * Created without a seed, so subscribers see nothing until the first count. After that, late
     * subscribers get the latest value immediately.
     */
    private val likesCountSubject = BehaviorSubject.create<Int>()
    private val interactor = EmojiPanelController(labelService, timeProvider, emojiService, currentBroadcastProvider)
    /**
     * One shared name stream per emoji tag. Entries are never removed.
     */
    private val emojiNameCache = HashMap<String, Observable<String>>()

    private var subscribePending: Boolean = false

    /**
     * Kept so that only one count subscription is live at a time.
     */
    private var likesCountDisposable: Disposable? = null

    init {
        // Likes and every new label event both increase the counter, including label events that
        // carry a comment. Example: counter at 5, then one like and one comment label arrive,
        // giving 7.
        Observable.merge(getLikeStream(), getNewLabelEvent())
                .subscribe({
                    incrementLikes()
                }, Timber::e)

        // Only FINISHED passes this filter; every other status is ignored.
        broadcastStatusProvider
                .observeStatus()
                .filter { it == Act.BroadcastStatus.FINISHED }
                .subscribe({
                    router.replaceScreen("ACT")
                }, Timber::e)

        subscribeToEvents()

        // Set so that the first `refresh` call loads the count.
        subscribePending = true
    }

    /**
     * Keeps label events without a comment but with an emoji tag, and maps each one to the emoji's
     * display name.
     */
    override fun getEmojiLabelCreated(): Observable<String> {
        return getNewLabelEvent()
                .filter { it.comment == null }
                .filter { it.emojiTag != null }
                .flatMap {
                    // The tag is non-null here because of the filter above.
                    getEmojiName(it.emojiTag!!)
                }
    }

    private fun subscribeToEvents() {
        // A reload notification only marks the count as pending. The resubscription waits for the
        // next `refresh`.
        broadcastScreenInteractor.observeNeedReloadLive().subscribe({
            subscribePending = true
        }, Timber::e)

        // Every like asks the screen interactor to reload.
        getLikeStream()
                .subscribe({
                    broadcastScreenInteractor.requestReload()
                }, Timber::e)
    }

    override fun reset() {
        interactor.reset()
    }

    /**
     * Order: go online, clear the comment, collapse the button, then report the keyboard closed.
     * When logged out, `setComment("")` does nothing.
     */
    override fun reset2() {
        broadcastScreenInteractor.setOnline()
        setComment("")
        resetInteractor()
        notifyKeyboardClose()
    }

    fun resetInteractor() {
        interactor.collapseButton()
    }

    /** Titled by the current broadcast (act); a broadcast without a title gives an empty name. */
    override fun getCurrentEvent(): Observable<CurrentEvent> =
        currentBroadcastProvider.observeCurrentBroadcast().map { CurrentEvent(it?.getTitle().orEmpty()) }

    /**
     * Consumes the pending flag, so repeated calls resubscribe only once per `init` or reload
     * notification.
     */
    override fun refresh() {
        if (subscribePending) {
            subscribePending = false
            subscribeLikesCount()
        }
    }


    override fun observeCommentEnabled(): Observable<Boolean> {
        return interactor.observeCommentEnabled()
    }


    /**
     * Fire labels are label events with neither a comment nor an emoji tag.
     */
    override fun getFireLabelCreated(): Observable<Unit> {
        return getNewLabelEvent()
                .filter { it.comment == null }
                .filter { it.emojiTag == null }
                .map { Unit }
    }


    override fun observeListState(): Observable<EmojiPanel.ListState> {
        return interactor.observeListState()
    }

    override fun observeVisibility(): Observable<Boolean> {
        return interactor.observeVisibility()
    }

    override fun getLikesCount(): Observable<Int> {
        return likesCountSubject
                .hide()
    }

    override fun observeEmojiEvents(): Observable<EventInfo> {
        return interactor.observeEmojiEvents()
    }

    override fun authIfNeedAndGetIsLoggedIn(): Observable<Boolean> {
        // `isLoggedIn()` is read when this method is called, not at subscription. Each
        // subscription that receives false navigates to authorization.
        return Observable.just(userManager.isLoggedIn())
                .doOnNext { isLoggedIn ->
                    if (!isLoggedIn) {
                        router.navigateTo("AUTHORIZATION")
                    }
                }
    }

    override fun observeCommentSent(): Observable<Unit> {
        return interactor.observeCommentSent()
    }

    override fun notifyKeyboardClose() {
        interactor.notifyKeyboardClose()
    }

    override fun observeKeyboardClose(): Observable<Unit> {
        return interactor.observeKeyboardClose()
    }

    /**
     * Logged in: the comment is forwarded. Logged out with text: the comment is cleared and
     * authorization opens. Logged out with an empty comment: nothing happens.
     */
    override fun setComment(comment: CharSequence) {
        if (userManager.isLoggedIn()) {
            interactor.setComment(comment)
        } else if (comment.isNotEmpty()) {
            interactor.setComment("")
            router.navigateTo("AUTHORIZATION")
        }
    }


    override fun observeRecentEmojis(): Observable<List<EmojiData>> {
        return interactor.observeRecentEmojis()
    }

    override fun observeEmojiStateParam(): Observable<EmojiPanel.EmojiStateParam> {
        return interactor.observeEmojiStateParam()
    }

    override fun pushEmoji(emojiData: EmojiData) {
        interactor.pushEmoji(emojiData)
    }

    override fun setEmojiSelected(emojiData: EmojiData, shouldSelect: Boolean) {
        interactor.setEmojiSelected(emojiData, shouldSelect)
    }

    override fun resetButton() {
        interactor.resetButton()
    }

    override fun observeButtonState(): Observable<EmojiPanel.ButtonState> {
        return interactor.observeButtonState()
    }

    override fun collapse() {
        interactor.collapse()
    }

    override fun clearComment() {
        interactor.clearComment()
    }

    private fun incrementLikes() {
        likesCounter++

        likesCountSubject.onNext(likesCounter)
    }

    fun getLikeStream(): Observable<Unit> {
        return interactor.observeFollowing()
    }

    fun getNewLabelEvent(): Observable<ActivityEntry> {
        return interactor.observeCount()
    }

    private fun subscribeLikesCount() {
        likesCountDisposable?.dispose()
        // Disposes the previous subscription first. After that, each current-broadcast emission
        // fetches its clips and overwrites the counter with `userLabels.size`; e.g. 12 labels sets
        // the count to 12.
        likesCountDisposable = currentBroadcastProvider.observeCurrentBroadcast().flatMapSingle { info: Act ->
            fireGraphService.getClips(info.id)
        }
                .map {
                    it.userLabels.size
                }
                .subscribe({
                    likesCounter = it
                    likesCountSubject.onNext(likesCounter)
                }, Timber::e)
    }

    private fun getEmojiName(emojiTag: String): Observable<String> {
        // The first request for a tag builds the stream. `replay(1).autoConnect()` connects on the
        // first subscriber and hands later subscribers the last name. An emoji with a null name
        // yields the tag itself, and a tag with no match emits nothing.
        return emojiNameCache.getOrPut(emojiTag, {
            emojiRepository.getEmojiList()
                    .flatMap { Observable.fromIterable(it) }
                    .filter { it.machineName == emojiTag }
                    .map {
                        it.name ?: emojiTag
                    }
                    .replay(1)
                    .autoConnect()
        })
    }

}
