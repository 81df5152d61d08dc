/*
 * Drives a press-and-hold button that turns into an emoji picker and posts labels to the current
 * broadcast. collapse moves the button from IDLE to PUSHED and, after a delay, to SELECT_EMOJI. On
 * release, reset either posts a plain label stamped with the press time or, if the picker already
 * shows, leaves posting to the emoji path. pushEmoji and setEmojiSelected track per-emoji states
 * in a map and post an emoji label on a confirmed click. The button state subject is shared by
 * these flows and also yields the list visibility, while the broadcast id and press time live in
 * fields that label requests rely on.
 */
package app.fire2

import activity.log.ActivityEntry as CreateLabelRequest
import app.core.AppRoot
import app.fire2.EmojiPanel.EmojiItemState
import app.fire2.EmojiPanel.ListState as EmojiListState
import app.fire2.EmojiPanel.EmojiStateParam
import app.fire2.EmojiPanel.ButtonState as FireButtonState
import app.model3.Act
import app.model3.LabelModel
import app.util.AppUtils
import io.reactivex.Observable
import io.reactivex.Single
import clock.TimeSource
import emoji.model.EmojiData
import events.EventInfo
import io.reactivex.disposables.Disposable
import go.EmojiProvider
import go.EmojiRepository
import go.SocialRepository
import orientation2.ScreenSettings
import java.util.HashMap
import java.util.concurrent.TimeUnit
import un.DrawableRes

/**
 * Реализация состояния панели эмоций на основе Rx.
 */
class FireEmojiPresenter(
   private val labelService: SocialRepository,
   private val timeProvider: TimeSource,
   emojiService: EmojiRepository,
   currentBroadcastProvider: CurrentBroadcastProvider,
) : FireButtonInteractor {
  /**
   * Starts at IDLE. Each subscriber of observeButtonState first gets the current state, which
   * firstElement snapshots and markedListState skips.
   */
  private val buttonStateSubject = io.reactivex.subjects.BehaviorSubject.createDefault(FireButtonState.IDLE)
  /**
   * Holds the running sequence from setButtonClicked, so collapse can cancel a pending
   * DISABLED-to-IDLE switch.
   */
  private var clickDisposable: Disposable? = null
  /**
   * Holds the pending switch to SELECT_EMOJI scheduled by collapse; reset and a repeated collapse
   * dispose it.
   */
  private var pushTimerDisposable: Disposable? = null
  private val currentEventSubject = io.reactivex.subjects.BehaviorSubject.create<EventInfo>()
  private var currentBroadcastId: Int? = null
  /**
   * Unix seconds of the last collapse. reset clears it, so labels posted after that fall back to
   * the current time.
   */
  private var pushTime: Long? = null

  private val emojiStateSubject = io.reactivex.subjects.PublishSubject.create<EmojiStateParam>()
  private val newLabelSubject = io.reactivex.subjects.PublishSubject.create<CreateLabelRequest>()
  private val emojiListSubject = io.reactivex.subjects.BehaviorSubject.createDefault<List<EmojiData>>(getDefaultEmojiList())
  /**
   * Last state per emoji tag. setEmojiSelected reads it, so a click only counts after pushEmoji
   * has marked that emoji SELECTED.
   */
  private val emojiStates = HashMap<String, EmojiItemState>()

  init {
    currentBroadcastProvider.observeCurrentBroadcast()
      .ofType(Act::class.java)
      .doOnNext(::updateBroadcastId)
      .map(::toEventInfo)
      .subscribe(currentEventSubject::onNext, timber.log.Timber::e)
    // Empty lists are dropped, so the built default list stays until a non-empty one arrives.
    EmojiProvider(emojiService).getEmojis(100, 0)
      .filter(::isNotEmptyList)
      .subscribe(emojiListSubject::onNext, timber.log.Timber::e)
  }

  override fun observeButtonState(): Observable<FireButtonState> = buttonStateSubject.distinctUntilChanged()

  /**
   * Example: the states IDLE, PUSHED, SELECT_EMOJI, PUSHED, SELECT_EMOJI yield HIDDEN, SHOWING,
   * MARKED. PUSHED is filtered out, so the scan sees SHOWING twice in a row. MARKED later falls
   * back to SHOWING if the button stays still for the animation time.
   */
  override fun observeListState(): Observable<EmojiListState> = observeButtonState()
    .filter(::isNotPushedState)
    .map(::toListState)
    .scan(::scanListState)
    .map(::markedListState)
    .flatMap { it }
    .distinctUntilChanged()

  /**
   * The request goes out on newLabelSubject as soon as this is called, before the returned Single
   * is subscribed or the call completes.
   */
  private fun createLabel(createLabelRequest: CreateLabelRequest): Single<LabelModel> {
    newLabelSubject.onNext(createLabelRequest)
    return labelService.createComment(createLabelRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io())
  }

  /**
   * Callers must check currentBroadcastId first. With the screen feature on, the entry also
   * carries the replacer emoji.
   */
  private fun createActivityEntry(time: Long): CreateLabelRequest {
    return if (ScreenSettings.isFeatureEnabled) {
      val arrow = EmojiProvider.createEmojiDataFrom(EmojiProvider.replacerEmoji)
      CreateLabelRequest.create(currentBroadcastId!!, time, arrow)
    } else {
      CreateLabelRequest.create(currentBroadcastId!!, time)
    }
  }

  override fun pushEmoji(emojiData: EmojiData){
    val emojiTag = emojiData.emojiTag
    val emojiItemState = EmojiItemState.SELECTED
    emojiStateSubject.onNext(EmojiStateParam(emojiTag, emojiItemState))
    emojiStates[emojiTag] = emojiItemState
  }

  /**
   * A click without a prior pushEmoji, or a second click on the same emoji, changes nothing
   * because the state is no longer SELECTED. Unclicking always sets UNSELECTED.
   */
  override fun setEmojiSelected(emojiData: EmojiData, clicked: Boolean) {
    val emojiTag = emojiData.emojiTag
    if (clicked) {
      if (emojiStates[emojiTag] == EmojiItemState.SELECTED) {
        val emojiItemState = EmojiItemState.CLICKED
        emojiStateSubject.onNext(EmojiStateParam(emojiTag, emojiItemState))
        runEmojiSequence(emojiData)
        emojiStates[emojiTag] = emojiItemState
      }
    } else {
      val emojiItemState = EmojiItemState.UNSELECTED
      emojiStateSubject.onNext(EmojiStateParam(emojiTag, emojiItemState))
      emojiStates[emojiTag] = emojiItemState
    }
  }

  /**
   * Snapshots the button state once and starts the disabled-timeout sequence whatever that state
   * is. A label is posted only if the snapshot was SELECT_EMOJI and a broadcast is known, stamped
   * with the press time if it is still set. Failures retry every 10 seconds with no limit.
   */
  private fun runEmojiSequence(emojiData: EmojiData) {
    observeButtonState().firstElement()
      .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
      .doOnSuccess(::onEmojiSelectStarted)
      .filter(::isSelectEmojiState)
      .filter(::hasBroadcastId)
      .map(::currentTimeOrPush)
      .flatMap { time ->
        createLabel(CreateLabelRequest.create(currentBroadcastId!!, time, emojiData))
          .retryWhen(::retryOnError)
          .toMaybe()
      }
      .subscribe(::onLabelCreatedIgnored, timber.log.Timber::e)
  }

  /**
   * Cancels any pending click sequence or delayed state, marks the button PUSHED and records the
   * press time, then schedules SELECT_EMOJI after SELECT_EMOJI_DELAY milliseconds.
   */
  override fun collapse() {
    clickDisposable?.dispose()
    pushTimerDisposable?.dispose()
    buttonStateSubject.onNext(FireButtonState.PUSHED)
    pushTime = timeProvider.unixSeconds()
    Single
      .just(FireButtonState.SELECT_EMOJI)
      .delay(FireButtonInteractor.SELECT_EMOJI_DELAY, TimeUnit.MILLISECONDS)
      .subscribe(buttonStateSubject::onNext, timber.log.Timber::e)
      .also { pushTimerDisposable = it }
  }

  override fun observeEmojiEvents() = currentEventSubject.hide()

  fun resetButton2() = setButtonClicked(false)

  /**
   * Moves PUSHED to CLICKED first. With doDelay it then sets DISABLED on the main thread and IDLE
   * three seconds later; otherwise it sets IDLE at once. The disposable is kept so collapse can
   * cancel it.
   */
  fun setButtonClicked(doDelay: Boolean) {
    clickDisposable = Single.just(FireButtonState.CLICKED)
      .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
      .doOnSuccess(::onPushedClick)
      .flatMap {
        if (doDelay)
          Single.just(1)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { buttonStateSubject.onNext(FireButtonState.DISABLED) }
            .observeOn(io.reactivex.schedulers.Schedulers.newThread())
            .delay(3L, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { FireButtonState.IDLE }
        else
          Single.just(FireButtonState.IDLE)
      }
      .subscribe(buttonStateSubject::onNext)
  }

  /**
   * Example: collapse at second 100 and release before the delay. The state is still PUSHED, so a
   * label stamped 100 is posted and the button goes CLICKED, DISABLED, IDLE. If released while
   * SELECT_EMOJI shows, nothing is posted here.
   */
  override fun reset() {
    pushTimerDisposable?.dispose()
    // Copied because the chain runs later on the computation scheduler, after pushTime is cleared
    // below.
    val savedPushTime = pushTime
    observeButtonState().firstElement()
      .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
      .filter { it != FireButtonState.IDLE }
      .filter { it != FireButtonState.SELECT_EMOJI }
      .filter { currentBroadcastId != null }
      .doOnSuccess { setButtonClicked(true) }
      .map { savedPushTime ?: timeProvider.unixSeconds() }
      .flatMap { time ->
        createLabel(createActivityEntry(time))
          .doOnSuccess { buttonStateSubject.onNext(FireButtonState.DISABLED) }
          .toMaybe()
      }
      .subscribe(::onDisabledIgnored, timber.log.Timber::e)
    pushTime = null
  }

  override fun observeEmojiStateParam(): Observable<EmojiStateParam> = emojiStateSubject.hide()

  /**
   * Each list is sorted by ascending weight and cut to its first five items.
   */
  override fun observeRecentEmojis(): Observable<List<EmojiData>> = getEmojiList()
    .flatMapSingle(::sortEmojis)

  // Переводит кнопку в переданное состояние, только если она нажата.
  private fun onPushedClick(state: FireButtonState) {
    if (buttonStateSubject.getValue() == FireButtonState.PUSHED) {
      buttonStateSubject.onNext(state)
    }
  }

  fun getNewLabelObservable(): Observable<CreateLabelRequest> = newLabelSubject.hide()

  /**
   * Builds DEFAULT_EMOJI_COUNT items whose icons alternate by index parity, e.g. index 0 gets the
   * mine icon and index 1 the foreign one.
   */
  private fun getDefaultEmojiList(): List<EmojiData> {
    return (0 until FireButtonInteractor.DEFAULT_EMOJI_COUNT).map { emoIndex ->
      val iconRes = if (emoIndex % 2 == 0)
        DrawableRes.ic_user_label_mine
      else
        DrawableRes.ic_user_label_foreign
      EmojiData("test$emoIndex", null, emoIndex, AppUtils.getResourceUri(AppRoot.factory.instance().application, iconRes))
    }
  }

  private fun getEmojiList(): Observable<List<EmojiData>> {
    return emojiListSubject.hide()
  }

  private fun updateBroadcastId(act: Act) {
    currentBroadcastId = act.id
  }

  /**
   * isStarted is false when the meta is missing or the status is anything other than IN_PROGRESS.
   */
  private fun toEventInfo(act: Act) = EventInfo(
    eventId = act.id,
    isStarted = act.getMeta()?.getBroadcastStatus() == Act.BroadcastStatus.IN_PROGRESS)

  private fun isNotEmptyList(list: List<EmojiData>) = list.isNotEmpty()

  private fun onEmojiSelectStarted(it: FireButtonState) {
    setButtonClicked(true)
  }

  private fun isSelectEmojiState(it: FireButtonState) = it == FireButtonState.SELECT_EMOJI

  /**
   * Ignores the state and reads the field at the moment of emission.
   */
  private fun hasBroadcastId(it: FireButtonState) = (currentBroadcastId != null)

  private fun currentTimeOrPush(it: FireButtonState) = pushTime ?: timeProvider.unixSeconds()

  /**
   * Each failure resubscribes after 10 seconds, with no limit on attempts.
   */
  private fun retryOnError(errors: io.reactivex.Flowable<Throwable>) = errors
    .flatMapSingle { Single.just(1).delay(10, TimeUnit.SECONDS) }

  private fun onLabelCreatedIgnored(it: LabelModel) { }
  private fun onDisabledIgnored(it: LabelModel) { }

  private fun isNotPushedState(it: FireButtonState) = it != FireButtonState.PUSHED
  private fun toListState(it: FireButtonState) = if (it == FireButtonState.SELECT_EMOJI) EmojiListState.SHOWING else EmojiListState.HIDDEN
  /**
   * Two SHOWING values in a row, or SHOWING after MARKED, become MARKED; any other value passes
   * through unchanged.
   */
  private fun scanListState(prevValue: EmojiListState, newValue: EmojiListState): EmojiListState =
    if (newValue == EmojiListState.SHOWING && (newValue == prevValue || prevValue == EmojiListState.MARKED))
      EmojiListState.MARKED
    else
      newValue
  /**
   * For MARKED, emits MARKED at once. It then watches later button states for
   * MARKED_EMOJI_ANIMATION_TIME milliseconds, with skip dropping the replayed current state, and
   * emits SHOWING only if no state arrived in that time.
   */
  private fun markedListState(listState: EmojiListState): Observable<EmojiListState> =
    if (listState == EmojiListState.MARKED) Observable
      .merge<EmojiListState>(Observable.just(EmojiListState.MARKED), observeButtonState()
        .skip(1)
        .buffer(FireButtonInteractor.MARKED_EMOJI_ANIMATION_TIME, TimeUnit.MILLISECONDS)
        .first(emptyList())
        .filter { it.isEmpty() }
        .map { EmojiListState.SHOWING }
        .toObservable())
    else Observable.just<EmojiListState>(listState)

  private fun sortEmojis(it: List<EmojiData>): Single<List<EmojiData>> = Observable.fromIterable(it)
    .sorted { a, b -> a.weight - b.weight }
    .take(5)
    .toList()
}
