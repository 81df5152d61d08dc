/*
 * Holds the text of a comment being typed, capped at the maximum length, and posts it as a label
 * on the current broadcast. Keystrokes flow through commentSubject, and two subscriptions set up
 * in init keep the start-of-typing time and the broadcast id in fields. Sending needs both fields
 * to be set. Sending reads the text once, clears it, signals observers, then creates the label in
 * the background and retries on failure.
 */
package app.fire2

import activity.log.ActivityEntry as CreateLabelRequest
import app.model3.Act
import app.model3.LabelModel
import io.reactivex.Observable
import clock.TimeSource
import emoji.model.EmojiData
import go.SocialRepository
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Реализация состояния ввода комментария.
 */
class CommentPresenter(
  private val timeProvider: TimeSource,
  private val labelService: SocialRepository,
  currentBroadcastProvider: CurrentBroadcastProvider,
) : CommentInteractor {
  /**
   * Unix seconds when the comment last went from empty to non-empty; null while the comment is
   * empty.
   */
  private var timestamp: Long? = null
  private var broadcastId: Int? = null

  /**
   * Starts with an empty value, so the init chain at once sees length 0 and leaves timestamp null.
   */
  private val commentSubject: io.reactivex.subjects.BehaviorSubject<CharSequence> = io.reactivex.subjects.BehaviorSubject.createDefault("")
  private val stateSubject = io.reactivex.subjects.PublishSubject.create<Any>()
  private val emojiCache = HashMap<String, Any>()

  private val commentSendedSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
  private val newLabelSubject = io.reactivex.subjects.BehaviorSubject.create<Unit>()

  fun getCommentLength(): Observable<Int> = getComment()
    .map(::commentLength)

  fun observeCommentValid(): Observable<Boolean> = commentSubject
    .map(::trimComment)
    .map(::isNotEmptyComment)
    .distinctUntilChanged()

  init {
    // distinctUntilChanged keeps the first stamp while typing goes on: typing "a" then "ab" stamps
    // only once, and deleting back to empty clears the stamp.
    getCommentLength()
      .map(::isPositive).distinctUntilChanged()
      .subscribe(::updateTimestamp)

    currentBroadcastProvider.observeCurrentBroadcast()
      .map(::broadcastIdOf)
      .distinctUntilChanged()
      .subscribe(::updateBroadcastIdValue, timber.log.Timber::e)
  }

  override fun setComment(comment: CharSequence) {
    // Это решение по обрезке комментария.
    commentSubject.onNext(comment.take(getMaxCommentLength()))
  }

  override fun clearComment() {
    // Sends the current comment with no emoji data, and the send then empties the text.
    sendComment(null)
  }

  fun getMaxCommentLength(): Int = CommentInteractor.MAX_COMMENT_LENGTH

  /**
   * Nothing is sent unless a broadcast id is known and the text is non-empty, because timestamp is
   * null otherwise.
   */
  private fun sendComment(emojiData: EmojiData?) {
    val broadcastId = this.broadcastId
    if (broadcastId != null) {
      val timestamp = this.timestamp
      if (timestamp != null) {
        // The text is read before clearing, so the request keeps it. Clearing also resets the
        // timestamp field, but the local copy was taken first.
        getComment().firstOrError()
          .map(::toStringValue)
          .doOnSuccess(::clearCommentOnSend)
          .doOnSuccess(::notifyCommentSent)
          .map { buildCommentLabelRequest(broadcastId, timestamp, emojiData, it) }
          .subscribe(::onLabelRequestReady, timber.log.Timber::e)
      }
    }
  }

  private fun createLabelAndNotify(createLabelRequest: CreateLabelRequest) {
    // Observers are told before the server call starts, whether or not it later succeeds.
    newLabelSubject.onNext(Unit)
    labelService.createComment(createLabelRequest).toObservable()
      .retryWhen(::retryWhenError)
      .subscribe(::onNoOpResult, timber.log.Timber::e)
  }

  fun getComment(): Observable<CharSequence> = commentSubject.hide()

  fun getNewLabelObservable(): Observable<Unit> = newLabelSubject.hide()

  override fun observeCommentSent(): Observable<Unit> = commentSendedSubject.hide()

  override fun observeCommentEnabled(): Observable<Boolean> = observeCommentValid()

  private fun buildCommentLabelRequest(
    broadcastId: Int,
    timestamp: Long,
    emojiData: EmojiData?,
    it: String
  ) = CreateLabelRequest.create(broadcastId, timestamp, emojiData, it)

  private fun onLabelRequestReady(createLabelRequest: CreateLabelRequest) {
    createLabelAndNotify(createLabelRequest)
  }

  private fun toStringValue(it: CharSequence) = it.toString()
  private fun clearCommentOnSend(it: String) {
    setComment("")
  }

  private fun notifyCommentSent(it: String) {
    commentSendedSubject.onNext(Unit)
  }

  /**
   * Every error resubscribes after 10 seconds, with no limit on the number of attempts.
   */
  private fun retryWhenError(errors: Observable<Throwable>) = errors
    .flatMap { Observable.just<Int>(1).delay(10, TimeUnit.SECONDS) }
  private fun isPositive(it: Int) = (it > 0)
  private fun updateTimestamp(b: Boolean) {
    timestamp = if (b) timeProvider.unixSeconds() else null
  }

  private fun broadcastIdOf(it: Act) = it.id
  private fun updateBroadcastIdValue(g: Int) {
    broadcastId = g
  }

  private fun commentLength(it: CharSequence) = it.length

  private fun onNoOpResult(v: LabelModel) { }

  private fun trimComment(it: CharSequence) = it.trim()
  private fun isNotEmptyComment(it: CharSequence) = it.isNotEmpty()
}
