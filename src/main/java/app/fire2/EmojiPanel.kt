/*
 * Declares the emoji panel contract: streams of list, button and per-emoji states, emoji events
 * and recent emojis, plus commands that select, push, collapse or reset. Nested enums give the
 * states, and Timings holds shared durations and limits.
 */
package app.fire2

import io.reactivex.Observable
import emoji.model.EmojiData
import events.EventInfo
import java.util.concurrent.TimeUnit

interface EmojiPanel {

	fun observeListState():Observable<ListState>

	fun setEmojiSelected(emojiData: EmojiData, selected: Boolean)

	fun observeEmojiEvents(): Observable<EventInfo>

	fun reset()

	fun observeEmojiStateParam(): Observable<EmojiStateParam>
	fun observeButtonState(): Observable<ButtonState>
	fun collapse()
	fun pushEmoji(emojiData: EmojiData)
	fun observeRecentEmojis(): Observable<List<EmojiData>>

	companion object Timings {
		// Each value is in milliseconds, so these are 400, 1000 and 500.
		private val fastAnimationMillis = TimeUnit.MILLISECONDS.toMillis(400L)
		val oneSecondMillis = TimeUnit.SECONDS.toMillis(1L)
		val animationMillis = TimeUnit.MILLISECONDS.toMillis(500L)
		val maxRecentEmojis = 5
	}

	enum class ListState {
		HIDDEN,
		SHOWING,
		MARKED
	}

	enum class ButtonState {
		IDLE,
		PUSHED,
		CLICKED,
		DISABLED,
		SELECT_EMOJI
	}

	/**
	 * Equality and hash use both emojiTag and state, so two instances with the same tag and state
	 * compare equal and hash alike.
	 */
	class EmojiStateParam(val emojiTag: String, val state: EmojiItemState) {
		override fun equals(other: Any?): Boolean {
			if(this === other) return true
			if(other !is EmojiStateParam) return false
			if(emojiTag != other.emojiTag) return false
			if(state != other.state) return false
			return true
		}

		override fun hashCode(): Int {
			return emojiTag.hashCode() * 31 + state.hashCode()
		}

		override fun toString(): String = "EmojiStateParam(emojiTag=$emojiTag, state=$state)"
	}

	enum class EmojiItemState {
		UNSELECTED,
		SELECTED,
		CLICKED

	}
}
