/*
 * Presents one object serving the button, emoji-panel and comment interfaces by forwarding most
 * calls to a FireEmojiPresenter and a CommentPresenter, both built from the same constructor
 * services. The only state it holds itself is a subject of keyboard-close signals, which
 * notifyKeyboardClose, reset, collapse and each delivered comment-sent event push into.
 */
package app.fire2

import io.reactivex.Observable
import clock.TimeSource
import io.reactivex.subjects.PublishSubject
import emoji.model.EmojiData
import events.EventInfo
import go.EmojiRepository
import go.SocialRepository
import java.util.concurrent.TimeUnit

class EmojiPanelController(
	labelService:SocialRepository,
	timeProvider:TimeSource,
	emojiService: EmojiRepository,
	currentBroadcastProvider: CurrentBroadcastProvider
)
	:ButtonInteractor
	,EmojiPanel
	,CommentInteractor
{
	private val buttonInteractor = FireEmojiPresenter(labelService, timeProvider, emojiService, currentBroadcastProvider)
	private val commentInteractor = CommentPresenter(timeProvider, labelService, currentBroadcastProvider)
	// A PublishSubject keeps no history, so an observer only receives close signals sent after it
	// subscribes.
	private val keyboardCloseEvents = PublishSubject.create<Unit>()

	private fun isVisibleState(state: EmojiPanel.ListState)
		= state == EmojiPanel.ListState.SHOWING || state == EmojiPanel.ListState.MARKED

	override fun setEmojiSelected(emojiData: EmojiData, selected: Boolean) = buttonInteractor.setEmojiSelected(emojiData, selected)
	override fun observeKeyboardClose(): Observable<Unit> = keyboardCloseEvents.hide()

	override fun observeEmojiEvents(): Observable<EventInfo> {
		return buttonInteractor.observeEmojiEvents()
	}

	override fun reset() {
		buttonInteractor.reset()
		keyboardCloseEvents.onNext(Unit)
	}

	override fun notifyKeyboardClose() = keyboardCloseEvents.onNext(Unit)

	// SHOWING and MARKED both count as visible, and distinctUntilChanged drops repeats, so SHOWING
	// to MARKED emits nothing while MARKED to HIDDEN emits false.
	override fun observeVisibility() = buttonInteractor
		.observeListState()
		.map(::isVisibleState)
		.distinctUntilChanged()

	override fun observeListState() = buttonInteractor.observeListState()

	fun observeFollowing() = commentInteractor.getNewLabelObservable()
	override fun observeCommentEnabled(): Observable<Boolean> = commentInteractor.observeCommentEnabled()

	override fun setComment(comment: CharSequence) = commentInteractor.setComment(comment)

	override fun observeEmojiStateParam(): Observable<EmojiPanel.EmojiStateParam> {
		return buttonInteractor.observeEmojiStateParam()
	}

	override fun observeButtonState(): Observable<EmojiPanel.ButtonState> {
		return buttonInteractor.observeButtonState()
	}

	// The delay is 400 / 1.5 = 266.67, truncated to 266 ms; the close signal is a side effect that
	// runs only while someone observes this stream, once per observer.
	override fun observeCommentSent(): Observable<Unit> = commentInteractor
		.observeCommentSent()
		.delay((CommentInteractor.commentSendDelay/1.5).toLong(), TimeUnit.MILLISECONDS)
		.doOnNext(::emitKeyboardClose)

	private fun emitKeyboardClose(w:Unit) = keyboardCloseEvents.onNext(Unit)

	override fun collapse() {
		buttonInteractor.collapse()
		keyboardCloseEvents.onNext(Unit)
	}

	// resetButton and collapseButton both end in resetButton2, so they act the same.
	override fun resetButton() = buttonInteractor.resetButton2()

	override fun clearComment() = commentInteractor.clearComment()
	fun observeCount() = buttonInteractor.getNewLabelObservable()
	override fun pushEmoji(emojiData:EmojiData) = buttonInteractor.pushEmoji(emojiData)
	override fun observeRecentEmojis(): Observable<List<EmojiData>> = buttonInteractor
		.observeRecentEmojis()
	fun collapseButton() = buttonInteractor.resetButton2()
}
