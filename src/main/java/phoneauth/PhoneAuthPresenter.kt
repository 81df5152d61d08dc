/*
 * Drives the phone login flow for a UI by pushing values into three BehaviorSubjects that
 * subscribers read as plain Observables. requestCode checks the phone number. It then takes either
 * the flash-call path or the SMS path, and the SMS path is held back by a resend countdown. The
 * countdown's start time and phone number are kept in PhoneAuthStorage, so a newly built presenter
 * can resume a countdown in its init block. The countdown emits WaitingCode once a second and then
 * TimeExpired, and reset disposes it. Service calls and their progress and error side effects run
 * only when the returned Completable is subscribed.
 */
package phoneauth

import android.annotation.SuppressLint
import autherror.PhoneIsEmptyError
import autherror.VerificationCodeIsEmptyError
import java.util.concurrent.TimeUnit

class PhoneAuthPresenter<T>(private val phoneAuthService: PhoneAuthService<T>,
                            private val phoneAuthStorage: PhoneAuthStorage,
                            private val timeSource: TimeSource) : PhoneAuth {

    /**
     * Each subject starts with a default (Gone, NoErrors, InputPhone), so a new subscriber gets a
     * value at once. Callers see the subjects only through hide(), which keeps them from pushing
     * values.
     */
    private val progressState2: io.reactivex.subjects.BehaviorSubject<PhoneAuth.ProgressState> = io.reactivex.subjects.BehaviorSubject.createDefault(PhoneAuth.ProgressState.Gone)
    private val errorState2: io.reactivex.subjects.BehaviorSubject<PhoneAuth.ErrorState> = io.reactivex.subjects.BehaviorSubject.createDefault(PhoneAuth.ErrorState.NoErrors)
    private val currentState2: io.reactivex.subjects.BehaviorSubject<PhoneAuth.PhoneAuthState> = io.reactivex.subjects.BehaviorSubject.createDefault(PhoneAuth.PhoneAuthState.InputPhone)

    override val progressState: io.reactivex.Observable<PhoneAuth.ProgressState>
        get() = progressState2.hide()
    override val currentState: io.reactivex.Observable<PhoneAuth.PhoneAuthState>
        get() = currentState2.hide()
    override val errorState: io.reactivex.Observable<PhoneAuth.ErrorState>
        get() = errorState2.hide()

    /**
     * Handle to the running countdown. It is null until a countdown starts, and an SMS request
     * checks it before starting another.
     */
    private var timerDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Resumes a countdown that an earlier instance left running, using the start time kept in
     * storage.
     */
    init {
        if (!canResend2()) {
            timerDisposable = startSmsTimer(getRemainingTime())
        }
    }

    /**
     * Example: duration 60, start 100 and now 130 give 60 - 30 = 30. Any elapsed time past the
     * duration clamps the result to 0.
     */
    private fun getRemainingTime(): Long {
        val lastTime = phoneAuthStorage.timerStartedTime
        val diff = timeSource.getCurrentTimestamp() - lastTime
        return Math.max(phoneAuthService.getTimerDuration() - diff, 0L)
    }

    // True unless a previously started SMS timer is still counting down
    private fun canResend2(): Boolean {
        val lastTime = phoneAuthStorage.timerStartedTime
        val diff = timeSource.getCurrentTimestamp() - lastTime
        val wait = phoneAuthService.getTimerDuration()
        // With a duration of 60, a diff of 0 through 59 blocks a resend and 60 allows it. A
        // negative diff also allows it, and a zero duration leaves the range empty, so a resend is
        // always allowed.
        return diff !in 0L..(wait - 1)
    }

    fun showError(error: Throwable) {
        errorState2.onNext(PhoneAuth.ErrorState.Error(error))
    }

    fun showProgress() {
        progressState2.onNext(PhoneAuth.ProgressState.Visible)
    }

    protected fun startSmsTimer(remaining: Long): io.reactivex.disposables.Disposable {
        // Interval ticks 0, 1, 2 … become a countdown: a remaining of 3 emits 3, 2, 1, 0 one
        // second apart and then TimeExpired. Ticks run on RxJava's computation scheduler, and each
        // one reads the phone from storage again.
        return io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(remaining + 1)
                .map { remaining - it }
                .doOnNext { newState(PhoneAuth.PhoneAuthState.WaitingCode(it, phoneAuthStorage.lastRequestedPhone)) }
                .doOnComplete { newState(PhoneAuth.PhoneAuthState.TimeExpired) }
                .subscribe({ }, timber.log.Timber::e)
    }

    @SuppressLint("CheckResult")
    override fun requestCode(phone: String, isFlashCall: Boolean): io.reactivex.Completable {
        // A blank phone fails at once, and the error is shown when this method is called, not on
        // subscription.
        if (phone.isBlank()) {
            PhoneIsEmptyError.apply { showError(this); return io.reactivex.Completable.error(this) }
        } else {
            return if (isFlashCall) {
                hideError()
                showProgress()

                // Flash calls bypass the resend countdown. On success, WaitingCallCode is set from
                // a single interval tick, so it arrives on the interval's scheduler.
                phoneAuthService.sendSms(phone)
                        .doFinally { hideProgress() }
                        .doOnComplete {
                            io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .take(1)
                                    .doOnNext { newState(PhoneAuth.PhoneAuthState.WaitingCallCode(phone)) }
                                    .subscribe({ }, timber.log.Timber::e)
                        }
                        .doOnError(::showError)

            } else {
                if (canResend2()) {
                    hideError()
                    showProgress()
                    // The side effects here run only after the returned Completable is subscribed.
                    phoneAuthService.sendSms(phone)
                            .doFinally { hideProgress() }
                            .doOnComplete {
                                // The start time and phone are stored before the timer starts,
                                // because every tick reads the phone from storage. A countdown
                                // that is still running is left alone.
                                if (timerDisposable == null || timerDisposable?.isDisposed() == true) {
                                    phoneAuthStorage.timerStartedTime = timeSource.getCurrentTimestamp()
                                    phoneAuthStorage.lastRequestedPhone = phone
                                    timerDisposable = startSmsTimer(phoneAuthService.getTimerDuration())
                                }
                            }
                            .doOnError(::showError)
                } else {
                    // No SMS is sent while the countdown runs. The timer restarts from the stored
                    // remaining time so WaitingCode states resume, and the result completes
                    // immediately.
                    timerDisposable?.dispose()
                    timerDisposable = startSmsTimer(getRemainingTime())
                    io.reactivex.Completable.complete()
                }
            }
        }
    }

    override fun verifyCode(code: String): io.reactivex.Completable {
        return when (code.isEmpty()) {
            // Only an empty code is refused, while whitespace passes. The error is shown
            // immediately, using a separate instance from the one returned.
            true -> io.reactivex.Completable.error(VerificationCodeIsEmptyError()).apply { showError(VerificationCodeIsEmptyError()) }
            else -> {
                hideError()
                showProgress()
                // doFinally hides progress on completion, on error or on disposal.
                phoneAuthService.authByCode(code)
                        .doOnError(::showError)
                        .doFinally(::hideProgress)
            }
        }
    }

    /**
     * Storage is not cleared, so a later SMS request still waits out any leftover countdown.
     */
    override fun reset() {
        newState(PhoneAuth.PhoneAuthState.InputPhone)
        timerDisposable?.dispose()
    }

    fun hideError() {
        errorState2.onNext(PhoneAuth.ErrorState.NoErrors)
    }

    fun hideProgress() {
        progressState2.onNext(PhoneAuth.ProgressState.Gone)
    }

    /**
     * Countdown ticks call this too, so states can arrive from a background thread.
     */
    fun newState(state: PhoneAuth.PhoneAuthState) {
        currentState2.onNext(state)
    }
}
