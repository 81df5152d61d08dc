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
     * All subscriptions start in the constructor, so the view must be able to take updates as soon
     * as the presenter is built. Trackable is delegated to viewState, so subscription tracking
     * goes through the fragment.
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
        // Each binding moves view calls to the main thread because they touch the fragment; errors
        // are only logged through Timber.
        buttonInteractor.getCurrentEvent().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { viewState.setBroadcastTitle(it.eventName) },
            Timber::e
        ).addToComposite()
    }

    private fun bindButtonState() {
        buttonInteractor.getCurrentButtonState()
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                viewState.setButtonState(it)
            }, Timber::e).addToComposite()
    }

    private fun bindEmojiState() {
        buttonInteractor.getEmojiListState().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.setEmojiState(it)
        }, Timber::e).addToComposite()
    }

    private fun bindEmojiList() {
        buttonInteractor.getListEmoji().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.setEmojiList(it)
        }, Timber::e).addToComposite()
    }

    private fun bindEmojiUpdates() {
        buttonInteractor.getEmojiState().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                viewState.updateEmojiState(it.emojiTag, it.state)
            },
            Timber::e
        ).addToComposite()
    }

    private fun bindSendButton() {
        commentsInteractor.isSendButtonEnabled().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.setCommentSendButtonEnabled(it)
        }, Timber::e).addToComposite()
    }

    private fun bindCommentSent() {
        commentsInteractor.getCommentSended().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.showSendCommentSuccess()
        }, Timber::e).addToComposite()
    }

    private fun bindButtonOverlay() {
        controlInteractor.getButtonOverlayShowing().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.showButtonOverlay(it)
        }, Timber::e).addToComposite()
    }

    private fun bindControlEvent() {
        controlInteractor.observeKeyboardClose().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.hideKeyboard()
        }, Timber::e)
    }

    private fun bindLikesCount() {
        interactor.getLikesCount().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.setLikesCount(it)
        }, Timber::e).addToComposite()
    }

    private fun bindFireCreated() {
        interactor.getFireLabelCreated().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.showNewFireMarkCreated()
        }, Timber::e).addToComposite()
    }

    private fun bindEmojiCreated() {
        interactor.getEmojiLabelCreated().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.showNewEmojiMarkCreated(it)
        }, Timber::e).addToComposite()
    }

    fun resetInteractor() {
        interactor.reset2()
    }

    fun stopControls() {
        controlInteractor.resetButton()
    }

    /**
     * The text is handed to the comment interactor; success comes back through getCommentSended in
     * bindCommentSent.
     */
    fun sendComment(text: CharSequence) {
        commentsInteractor.setComment(text)
    }

    /**
     * The emoji is pushed only after the login check emits true; a false result drops it without
     * feedback. This handler runs on whatever thread the check emits on.
     */
    fun pushEmoji(emojiData: EmojiData) {
        interactor.authIfNeedAndGetIsLoggedIn().subscribe {
            if (it) {
                buttonInteractor.emojiPushed(emojiData)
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
     * Navigation uses a string screen key, which the router must recognise.
     */
    fun openFireGuide() {
        router.navigateTo("ZALVERO_FIRE_GUIDE")
    }

    /**
     * This only notifies; the keyboard itself is hidden in bindControlEvent when
     * observeKeyboardClose emits.
     */
    fun hideControls() {
        controlInteractor.notifyKeyboardClose()
    }

    /**
     * Calls refresh on the contract; reset2 is reached through resetInteractor instead.
     */
    fun stopInteractor() {
        interactor.refresh()
    }

    fun clearComments() {
        commentsInteractor.clearComment()
    }
}
