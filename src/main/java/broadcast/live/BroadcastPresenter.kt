/*
 * Connects the live broadcast screen to its interactors. On construction it subscribes to twelve
 * streams from the emoji panel, comment, control and broadcast interactors, moves each onto the
 * Android main thread and forwards every value to a matching BroadcastLiveFragment method. The
 * public methods work the other way, turning user actions into interactor calls or a router
 * navigation. Trackable is delegated to the fragment, and every subscription is registered through
 * addToComposite.
 */
package broadcast.live

import app.disposable.Trackable
import app.fire2.ButtonInteractor
import app.fire2.CommentInteractor
import app.fire2.EmojiPanel
import ru.terrakok.cicerone.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import emoji.model.EmojiData
import timber.log.Timber

@Suppress("TooManyFunctions")
class BroadcastPresenter(
    private val viewState: BroadcastLiveFragment,
    @Suppress("UnusedPrivateMember") private val broadcastId: Int,
    private val buttonInteractor: EmojiPanel,
    private val commentsInteractor: CommentInteractor,
    private val interactor: BroadcastViewContract,
    private val controlInteractor: ButtonInteractor,
    private val router: Router
) : Trackable by viewState {

    /**
     * Every bind runs during construction, so the fragment must already accept updates when the
     * presenter is built. An error in any stream is only logged, but it ends that stream, and the
     * matching view element then stops updating.
     */
    init {
        bindCurrentEvent()
        bindButtonState()
        bindEmojiState()
        bindEmojiList()
        bindEmojiUpdates()
        bindSendButton()
        bindCommentSent()
        bindButtonOverlay()
        bindControlEvent()
        bindLikesCount()
        bindFireCreated()
        bindEmojiCreated()
    }

    private fun bindCurrentEvent() {
        interactor.getCurrentEvent().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { viewState.setBroadcastTitle(it.eventName) },
            Timber::e
        ).addToComposite()
    }

    private fun bindButtonState() {
        buttonInteractor.observeButtonState()
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                viewState.updateFireButtonState(it)
            }, Timber::e).addToComposite()
    }

    private fun bindEmojiState() {
        buttonInteractor.observeListState().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.setListState(it)
        }, Timber::e).addToComposite()
    }

    private fun bindEmojiList() {
        buttonInteractor.observeRecentEmojis().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.setEmojiList(it)
        }, Timber::e).addToComposite()
    }

    private fun bindEmojiUpdates() {
        // Each emitted value carries both the emoji tag and its new state, which go to the view
        // together in one call.
        buttonInteractor.observeEmojiStateParam().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                viewState.updateEmojiState(it.emojiTag, it.state)
            },
            Timber::e
        ).addToComposite()
    }

    private fun bindSendButton() {
        commentsInteractor.observeCommentEnabled().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.setCommentsEnabled(it)
        }, Timber::e).addToComposite()
    }

    private fun bindCommentSent() {
        commentsInteractor.observeCommentSent().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.showCommentSent()
        }, Timber::e).addToComposite()
    }

    private fun bindButtonOverlay() {
        controlInteractor.observeVisibility().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.setButtonOverlayVisible(it)
        }, Timber::e).addToComposite()
    }

    private fun bindControlEvent() {
        controlInteractor.observeKeyboardClose().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.hideKeyboard()
        }, Timber::e).addToComposite()
    }

    private fun bindLikesCount() {
        interactor.getLikesCount().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.setLikesCount(it)
        }, Timber::e).addToComposite()
    }

    /**
     * The stream emits Unit, so the view only shows a mark and receives no data about the fire.
     */
    private fun bindFireCreated() {
        interactor.getFireLabelCreated().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.showFireSentMark()
        }, Timber::e).addToComposite()
    }

    /**
     * The emitted String is passed straight to the view to say which emoji mark to show.
     */
    private fun bindEmojiCreated() {
        interactor.getEmojiLabelCreated().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.showEmojiSentMark(it)
        }, Timber::e).addToComposite()
    }

    fun resetInteractor() {
        interactor.reset2()
    }

    fun stopControls() {
        controlInteractor.resetButton()
    }

    fun sendComment(text: CharSequence) {
        commentsInteractor.setComment(text)
    }

    /**
     * The emoji is pushed only when the login stream emits true. There is no observeOn, so the
     * push runs on whatever thread that stream emits on. A false emission drops the emoji, and
     * each true emission pushes it again.
     */
    fun pushEmoji(emojiData: EmojiData) {
        interactor.authIfNeedAndGetIsLoggedIn().subscribe {
            if (it) {
                buttonInteractor.pushEmoji(emojiData)
            }
        }.addToComposite()
    }

    fun selectEmoji(emojiData: EmojiData, isSelected: Boolean) {
        buttonInteractor.setEmojiSelected(emojiData, isSelected)
    }

    fun stopButton() {
        buttonInteractor.collapse()
    }

    fun startButton() {
        buttonInteractor.reset()
    }

    /**
     * Navigates by a fixed screen key, which must match a screen the router's navigator knows.
     */
    fun openFireGuide() {
        router.navigateTo("ZALVERO_FIRE_GUIDE")
    }

    /**
     * Only notifies the control interactor; the keyboard is hidden later, when bindControlEvent's
     * stream delivers the close event.
     */
    fun hideControls() {
        controlInteractor.notifyKeyboardClose()
    }

    fun stopInteractor() {
        interactor.refresh()
    }

    fun clearComments() {
        commentsInteractor.clearComment()
    }
}
