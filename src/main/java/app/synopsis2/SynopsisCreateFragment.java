/*
 * Drives a record button for a live poll: it shows the current poll, counts down to its start,
 * lets the user toggle a timed recording by tapping Lottie animation views, and logs each finished
 * recording as an action. Poll lists from the cache's stream flow through onSynopsisListLoaded
 * into showSynopsis, which picks a TimerState. applyState then swaps the visible animation and,
 * for IN_COOLDOWN, schedules the return to ACTIVE. Taps flow through startAnimationCycle into
 * startRecording or stopRecording, which share recordStartTime, recordingSynopsis, coolingDown and
 * the progress timers. Anything touching binding needs createView to have run first, and most Rx
 * subscriptions are tied to the component through addToCompositeDisposable.
 */
package app.synopsis2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;


import kotlin.Unit;

import biz.i20.campuzcore.util.Foreground;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.subjects.PublishSubject;

import app.databinding.LikeButtonBindingBase;

import app.valsatix.FireEventPresenter;

import app.component.BaseComponent;
import app.component.ViewComponent;

import app.entity5.EntryObject;

import app.res.AppResources;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringResources;

import app.session.NetworkTime;
import app.session.ProtobrainSettingsManager;

import app.rentabex.ChooseStreamDialog;

import app.synopsis.SynopsisFragment;

import app.user2.BaseResponse;
import app.user2.UserInfoResponse;

import app.network2.ApiManager;
import app.network2.ProtobrainRepository;

import analytics.AnalyticsEvents;

import app.action.ActionHandler;
import app.action2.ActionFactory;

import app.json.ErrorReporter;

import poll.Poll;
import poll.StreamList;

import app.model.ItemModel;
import app.model.ObservableInteger;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Response;

import app.cache.CacheManager;
import app.cache.CachedUser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SynopsisCreateFragment extends ViewComponent {
    /**
     * Threshold in showSynopsis: a start further away than this shows a fixed date first, and a
     * nearer one gets the live countdown at once.
     */
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    /**
     * 600 seconds; bounds the recording ticks, so ticks 0 through 600 are emitted and tick 600
     * maps to 100 percent.
     */
    public static final long COOLDOWN_SECONDS = TimeUnit.MINUTES.toSeconds(10);
    /**
     * Started with the poll id when a recording begins; refreshTime is called once a recording has
     * been stopped and logged.
     */
    private final FireEventPresenter recordingTrigger = new FireEventPresenter();
    public ItemModel subtitle = new ItemModel();
    public ItemModel startTimeText = new ItemModel();
    public ItemModel countdownText = new ItemModel();
    /**
     * Setting REC makes the callback registered in createView show and blink the rec indicator,
     * and any other value hides it.
     */
    public ObservableField<PanelState> panelState = new ObservableField<>(PanelState.CLOSED);
    public ObservableInteger progress = new ObservableInteger(0);
    public ObservableBoolean countdownVisible = new ObservableBoolean();
    public ObservableBoolean joined = new ObservableBoolean();
    private LottieAnimationView currentView;
    private LikeButtonBindingBase binding;
    private ChooseStreamDialog dialog;
    /**
     * Pattern comes from a string resource; used only by showStartDate for starts more than a day
     * away.
     */
    private final DateFormat startTimeFormat =
            new SimpleDateFormat(getString(StringResources.act_start_far), Locale.getDefault());
    /**
     * Formats the in-day countdown built in startCountdown.
     */
    private final DateTimeFormatter
            todayLabel = DateTimeFormatter.ofPattern(getString(StringResources.act_start_today));
    /**
     * Formats elapsed recording time, measured from midnight, in startProgressTimers.
     */
    private final DateTimeFormatter
            timerLabel = DateTimeFormatter.ofPattern(getString(StringResources.synopsis_timer_format));
    /**
     * Poll captured when recording starts; the background listener and stopRecording read its id
     * and title, and stopRecording clears it after logging.
     */
    private Poll recordingSynopsis;
    private Poll currentPoll;
    /**
     * Starts true, so startRecording does nothing until a poll in progress or a finished cooldown
     * sets it false.
     */
    private boolean coolingDown = true;
    /**
     * Network time in milliseconds when recording started; 0 means no recording, which the
     * background listener and stopRecording both check.
     */
    private long recordStartTime = 0L;
    private io.reactivex.disposables.Disposable percentDisposable;
    private io.reactivex.disposables.Disposable progressDisposable;
    private io.reactivex.disposables.Disposable countdownDisposable;
    private io.reactivex.disposables.Disposable startDisposable;
    private io.reactivex.disposables.Disposable animationDisposable;
    /**
     * Read by the click filters and by showSynopsis, and written only through applyState.
     */
    private TimerState state = TimerState.DISABLED;
    /**
     * Each like pushes 1 here; createView samples it to at most one item per second, and each
     * sample opens a like stream.
     */
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    /**
     * Resolved when the field is initialised, so getCurrentActivity must already return an
     * activity at construction.
     */
    private final int likeColor =
            ContextCompat.getColor(getCurrentActivity(), ColorIds.like_end_color);
    private final Foreground foreground = Foreground.Companion.getInstance();
    private final ProtobrainSettingsManager account = ProtobrainSettingsManager.Companion.getInstance();
    private SynopsisFragment user;
    private Foreground.Listener foregroundListener;

    /**
     * Registers an app-wide foreground listener: going to the background during a recording logs
     * the poll id, start time and title to RecordingLogger, and returning to the foreground resets
     * it.
     */
    public SynopsisCreateFragment(EntryObject e, BaseComponent parent) {
        super(e, parent);
        foreground.addListener(foregroundListener = new Foreground.Listener() {
            @Override
            public void onBecameForeground() {
                RecordingLogger.reset();
            }

            @Override
            public void onBecameBackground() {
                if (SynopsisCreateFragment.this.recordStartTime > 0) {
                    final int id = SynopsisCreateFragment.this.recordingSynopsis.getId();
                    final String title = SynopsisCreateFragment.this.recordingSynopsis.getTitle();

                    RecordingLogger.logBackgrounded(id, SynopsisCreateFragment.this.recordStartTime, title);
                }
            }
        });
    }

    /**
     * Runs once the cooldown timer from applyState fires. A null poll or any status other than
     * IN_PROGRESS leads to DISABLED and leaves coolingDown true.
     */
    private void onCooldownFinished(Long duration) {
        // A poll that finished or has not started during the cooldown keeps the button disabled.
        if (currentPoll == null || currentPoll.getStatus() != Poll.Status.IN_PROGRESS) {
            applyState(TimerState.DISABLED);
            return;
        }
        coolingDown = false;
        applyState(TimerState.ACTIVE);
    }

    /**
     * Even when the timer fails, the button is re-enabled, so the user is not left stuck in
     * cooldown.
     */
    private void onCooldownError(Throwable e) {
        timber.log.Timber.e(new RuntimeException(getClass().getName() + " coolDownAnimationTimer", e));
        coolingDown = false;
        applyState(TimerState.ACTIVE);
    }

    /**
     * takeWhile test for the countdown: with a value of 5, ticks 0 to 5 pass, six labels in all,
     * and tick 6 ends the stream.
     */
    private static boolean isAtOrBefore(final long value, Long aLong) {
        return aLong <= value;
    }

    private void onStartTimeTodayError(Throwable e) {
        timber.log.Timber.e(new RuntimeException(getClass().getName() + " showStartTimeTodaySubscription", e));
        logMessage(StringResources.unknown_error_try_later, null);
    }

    /**
     * Ticks 0 to 600 pass, and tick 601 completes the shared recording stream.
     */
    private static boolean isWithinCooldown(Long a) {
        return a <= COOLDOWN_SECONDS;
    }

    /**
     * Multiplies in long before dividing: tick 1 gives 0, tick 6 gives 1, tick 300 gives 50, tick
     * 600 gives 100.
     */
    private static Integer toPercent(Long tick) {
        return (int) (tick * 100 / COOLDOWN_SECONDS);
    }

    private void onProgressError(Throwable e) {
        timber.log.Timber.e(new RuntimeException(getClass().getName() + " createSynopsisProgressDisposable", e));
    }

    private void onCountdownError(Throwable e) {
        timber.log.Timber.e(new RuntimeException(getClass().getName() + " createSynopsisTimerDisposable", e));
    }

    /**
     * Drops empty bodies so the following map(Response::body) never hands null to onUserLoaded.
     */
    private static boolean hasSynopsisValue(Response response) {
        return response.body() != null;
    }

    /**
     * Needs currentPoll to be non-null; opens a like stream for its id, results go to
     * onSynopsisUpdated and errors are reported.
     */
    private io.reactivex.disposables.Disposable observeSynopsis() {
        return (
                ProtobrainRepository.FACTORY3.getInstance())
                .likeStream(currentPoll.getId())
                .subscribe(
                        SynopsisCreateFragment.this::onSynopsisUpdated,
                        SynopsisCreateFragment.this::onLikeError
                );
    }

    /**
     * Central state choice for a poll. FINISHED clears the cache, ends any recording in progress
     * and disables. NOT_STARTED disables and schedules a countdown. Any other status enables
     * recording at once. Returns Unit.
     */
    private Unit showSynopsis(Poll synopsis) {
        CacheManager cached = CacheManager.getInstance();
        // A newer poll cancels a start countdown scheduled for an earlier one.
        if (startDisposable != null) startDisposable.dispose();

        currentPoll = synopsis;
        // Like buttons work only while the poll is IN_PROGRESS.
        setButtonsEnabled(currentPoll.getStatus() == Poll.Status.IN_PROGRESS);

        if (synopsis.getStatus() == Poll.Status.FINISHED) {
            cached.setCurrentPoll(null);
            setSubtitleRes(StringResources.active_acts_is_empty);
            coolingDown = true;
            countdownVisible.set(false);

            if (state == TimerState.PUSHED)
                stopRecording();

            applyState(TimerState.DISABLED);
        } else {
            cached.setCurrentPoll(synopsis);
            setSubtitle(synopsis.getTitle());

            if (synopsis.getStatus() == Poll.Status.NOT_STARTED) {
                coolingDown = true;
                long countdown = 0L;
                final long startTime = synopsis.getStartTime();
                final long now = NetworkTime.currentTrueTimeMillis();
                countdown = startTime - now;

                applyState(TimerState.DISABLED);

                // More than a day away, only the start date is shown and the start timer waits
                // until one day before the start. For example, a start 30 h away waits 6 h. Within a
                // day, or once the start is past, 0 is passed and startCountdownFrom runs at once.
                if (countdown > ONE_DAY_MILLIS) {
                    showStartDate(startTime);
                    countdown -= ONE_DAY_MILLIS;
                } else {
                    countdown = 0L;
                }

                // The delayed completion runs startCountdownFrom on the main thread; starts more
                // than a day ahead are delayed, and the rest run immediately.
                addToCompositeDisposable(startDisposable = io.reactivex.Completable.complete()
                        .delay(countdown, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> startCountdownFrom(startTime),
                                this::onStartTimeError
                        ));
                // A not-yet-started poll cannot be recorded, so the panel is closed and a
                // recording still in REC is ended and logged.
                stopRecording();
            } else {
                // The poll is running, so the start countdown is hidden and the button becomes
                // ACTIVE straight away.
                countdownVisible.set(false);
                coolingDown = false;
                applyState(TimerState.ACTIVE);
            }
        }

        return Unit.INSTANCE;
    }

    private void onStartTimeError(Throwable e) {
        timber.log.Timber.e(new RuntimeException(getClass().getName() + " showStartTimeSubscription", e));
        logMessage(StringResources.unknown_error_try_later, null);
    }

    /**
     * Adds a thumb-up heart on the left side and feeds the sampled like stream.
     */
    private void onLeftLike() {
        binding.leftHeartLayout.addHeart(likeColor, AppResources.ic_like_thumb_up, AppResources.ic_like_thumb_up);
        clickSubject.onNext(1);
    }

    private void onLikeError(Throwable e) {
        timber.log.Timber.e(new RuntimeException(getClass().getName() + " like error", e));
        ErrorReporter.report(e);
    }

    private void onRightLike() {
        binding.rightHeartLayout.addHeart(likeColor, AppResources.ic_like_thumb_up, AppResources.ic_like_thumb_up);
        clickSubject.onNext(1);
    }

    /**
     * Click filter: taps during the cooldown animation are ignored.
     */
    private boolean isNotInCooldown(Unit u) {
        return state != TimerState.IN_COOLDOWN;
    }

    /**
     * Click filter: taps while no poll is running are ignored.
     */
    private boolean isNotDisabled(Unit u) {
        return state != TimerState.DISABLED;
    }

    /**
     * Returns the counter value from before the increment, which startAnimationCycle has just set
     * to 1 or 2.
     */
    private static Integer nextCount(AtomicInteger counter, Unit u) {
        return counter.getAndIncrement();
    }

    /**
     * 1 gives true and 2 gives false; the result chooses start or stop in onRecordingToggled.
     */
    private static Boolean isOdd(Integer count) {
        return count % 2 == 1;
    }

    private void onRecordingToggled(Boolean start) {
        if (start) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Clearing the start time stops the background listener from logging, and a later
        // stopRecording then only closes the panel.
        recordStartTime = 0L;
        RecordingLogger.reset();
        return super.onBackPressed();
    }

    public void setSubtitleRes(int id) {
        setSubtitle(getString(id));
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
    }

    /**
     * Each sampled like adds another like-stream subscription to the composite.
     */
    private void onTick(Integer tick) {
        addToCompositeDisposable(observeSynopsis());
    }

    /**
     * Stores paid and access programs in the settings manager; a non-empty paid list restarts the
     * click cycle.
     */
    private void onUserLoaded(UserInfoResponse user) {
        UserInfoResponse.UserInfo data = user.getData();

        account.setPayedPrograms(data.getProgramPaid());
        account.setAccessPrograms(data.getProgramAccess());

        if (!account.getPayedPrograms().isEmpty()) {
            startAnimationCycle();
        }
    }

    /**
     * Only the first poll of the list is shown; an empty list shows Poll.Companion.empty()
     * instead. The dialog is dismissed in both cases.
     */
    private void onSynopsisListLoaded(StreamList list) {
        List<Poll> synopses = PollMapper.INSTANCE.toPolls(list);
        if (synopses.size() == 0) {
            Poll synopsis = Poll.Companion.empty();
            dismissDialog();
            showSynopsis(synopsis);
        } else {
            Poll synopsis = synopses.get(0);
            showSynopsis(synopsis);
            dismissDialog();
        }
    }

    /**
     * Dispatches a stream action with the poll id, start time in epoch seconds, duration in
     * seconds and title.
     */
    private void logRecording(int id, long startEpoch, long duration, String title) {
        ActionHandler
                .handleAction(
                        getCurrentActivity(),
                        ActionFactory.synopsisStreamAction(
                                id,
                                startEpoch,
                                duration,
                                title
                        )
                );
    }

    private void setPanelState(PanelState state) {
        panelState.set(state);
    }

    /**
     * Records the state, plays the state's animation view and hides the one shown before it.
     * IN_COOLDOWN also schedules a timer lasting the cooldown animation's duration, which ends in
     * onCooldownFinished.
     */
    private void applyState(TimerState state) {
        this.state = state;
        ImageView previous = currentView;

        currentView = getAnimationView(state);

        if (currentView != null) {
            currentView.playAnimation();
            currentView.setVisibility(View.VISIBLE);
        } else {
            timber.log.Timber.e("Unexpected status: %s",state);
        }

        // Reapplying the same state replays its animation without hiding anything.
        if (previous != currentView) {
            previous.setVisibility(View.INVISIBLE);
        }

        if (state == TimerState.IN_COOLDOWN) {
            coolingDown = true;
            addToCompositeDisposable(
                    io.reactivex.Observable
                            .timer(binding.cooldownAnimation.getDuration(), TimeUnit.MILLISECONDS)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                    SynopsisCreateFragment.this::onCooldownFinished,
                                    SynopsisCreateFragment.this::onCooldownError
                            )
            );
        }
    }

    /**
     * DISABLED: no poll can be recorded; ACTIVE: a tap starts recording; PUSHED: recording;
     * IN_COOLDOWN: after a stop, until the cooldown timer fires.
     */
    public enum TimerState {
        DISABLED,
        ACTIVE,
        PUSHED,
        IN_COOLDOWN
    }

    private void setButtonsEnabled(boolean enabled) {
        binding.leftLikeView.setEnabled(enabled);
        binding.rightLikeView.setEnabled(enabled);
    }

    /**
     * Shows the formatted start date for a poll more than a day away; startCountdown later
     * replaces this text.
     */
    private void showStartDate(long startTime) {
        countdownVisible.set(true);
        startTimeText.set(startTimeFormat.format(new Date(startTime)));
    }

    private void startCountdownFrom(long startTime) {
        startCountdown(startTime);
    }

    /**
     * Builds the countdown as a clock time. A start 2 h 5 min away gives today's midnight plus
     * 7500 s, that is 02:05:00, and each tick subtracts one second down to 00:00:00 at tick 7500.
     * A start already past gives a negative bound, so takeWhile fails on tick 0 and nothing is
     * shown.
     */
    private void startCountdown(long startTime) {
        countdownVisible.set(true);
        if (countdownDisposable != null) countdownDisposable.dispose();
        LocalDateTime start = LocalDateTime.ofInstant(Instant.ofEpochMilli(startTime), ZoneId.systemDefault());
        LocalDateTime now = LocalDateTime
                .ofInstant(Instant.ofEpochMilli(NetworkTime.currentTrueTimeMillis()), ZoneId.systemDefault());
        LocalDateTime timer = LocalDateTime.of(now.toLocalDate(), LocalTime.MIDNIGHT);
        Duration between = Duration.between(now, start);
        LocalDateTime start1 = timer.plus(between);
        long maxDuration = between.getSeconds();
        addToCompositeDisposable(
                countdownDisposable = io.reactivex.Observable
                        .interval(0L, 1L, TimeUnit.SECONDS)
                        .takeWhile(a -> isAtOrBefore(maxDuration, a))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .map(start1::minusSeconds)
                        .map(todayLabel::format)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                startTimeText::set,
                                SynopsisCreateFragment.this::onStartTimeTodayError
                        )
        );

        // Pushes the countdownVisible change to the views now rather than on the next frame.
        binding.executePendingBindings();
    }

    /**
     * One interval shared through publish().refCount(), so the percent and label subscribers see
     * the same ticks. Earlier timers are disposed first so a second start does not run two clocks.
     */
    private void startProgressTimers() {
        if (progressDisposable != null) progressDisposable.dispose();
        if (percentDisposable != null) percentDisposable.dispose();

        io.reactivex.Observable<Long> tick = io.reactivex.Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .takeWhile(SynopsisCreateFragment::isWithinCooldown)
                .publish()
                .refCount();

        percentDisposable = tick
                .map(SynopsisCreateFragment::toPercent)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(progress::set, this::onProgressError);

        // Elapsed label: tick 75 becomes 00:01:15 before formatting with timerLabel.
        progressDisposable = tick
                .map(LocalTime.MIDNIGHT::plusSeconds)
                .map(timerLabel::format)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(countdownText::set, this::onCountdownError);

        addToCompositeDisposable(percentDisposable);
        addToCompositeDisposable(progressDisposable);
    }

    /**
     * Depends on startProgressTimers having run; stopRecording calls this only in its REC branch,
     * and REC is set only by startRecording, which starts the timers. Resetting progress empties
     * the bar.
     */
    private void stopTimers() {
        progressDisposable.dispose();
        percentDisposable.dispose();
        progress.set(0);
    }

    public enum PanelState {
        EMPTY,
        REC,
        CLOSED
    }

    /**
     * Despite the name, subscribes to the cache's stream list, and each emission goes to
     * onSynopsisListLoaded.
     */
    private io.reactivex.disposables.Disposable observeUser() {
        return CacheManager
                .getInstance()
                .observeStreams()
                .subscribe(
                        SynopsisCreateFragment.this::onSynopsisListLoaded,
                        timber.log.Timber::e
                );
    }

    /**
     * Despite the name, fetches user info; only successful responses with a body reach
     * onUserLoaded on the main thread.
     */
    private io.reactivex.disposables.Disposable observeRecentSynopsis() {
        return ApiManager.Companion.getInstance()
                .getUserInfo()
                .filter(Response::isSuccessful)
                .filter(SynopsisCreateFragment::hasSynopsisValue)
                .map(Response::body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        this::onUserLoaded,
                        timber.log.Timber::e
                );
    }

    /**
     * Maps each of the four TimerStates to its own Lottie view from the binding.
     */
    private LottieAnimationView getAnimationView(
            TimerState state
    ) {
        LottieAnimationView nextView;
        switch (state) {
            case DISABLED: {
                nextView = binding.disabledAnimation;
                break;
            }

            case ACTIVE: {
                nextView = binding.activeAnimation;
                break;
            }

            case PUSHED: {
                nextView = binding.pushedAnimation;
                break;
            }

            case IN_COOLDOWN: {
                nextView = binding.cooldownAnimation;
                break;
            }

            default: {
                nextView = null;
            }
        }

        return nextView;
    }

    /**
     * 300 ms vibration, used when recording starts and when the timer runs out.
     */
    private void vibrate2() {
        android.os.Vibrator v = (android.os.Vibrator) getCurrentActivity()
                .getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(300);
    }

    /**
     * Fades from opaque to transparent over 700 ms and back, repeating until the panel callback
     * clears the animation.
     */
    private void blinkView(View view) {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(700);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }

    private void dismissDialog() {
        if(dialog != null)
            dialog.dismiss();
    }

    /**
     * Ignored while coolingDown. Otherwise it captures the poll, opens the REC panel, stamps the
     * start time before the timers start, switches to PUSHED, vibrates, starts the trigger and
     * keeps the screen on.
     */
    private void startRecording() {
        if (!coolingDown) {
            recordingSynopsis = currentPoll;
            setPanelState(PanelState.REC);
            recordStartTime = NetworkTime.currentTrueTimeMillis();
            startProgressTimers();
            applyState(TimerState.PUSHED);
            vibrate2();
            recordingTrigger.start(recordingSynopsis.getId());
            getCurrentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void stopRecording() {
        // The screen flag is cleared on every call, even when nothing was recording.
        getCurrentActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // No start time or no REC panel means nothing was recording, so only the panel is closed.
        if (recordStartTime == 0L || panelState.get() != PanelState.REC) {
            setPanelState(PanelState.CLOSED);
        } else {
            // Goes through applyState, which swaps the animation view and starts the cooldown
            // timer.
            applyState(TimerState.IN_COOLDOWN);
            coolingDown = true;
            stopTimers();
            long stopTime = NetworkTime.currentTrueTimeMillis();
            // Duration in whole seconds, at least 1: 800 ms gives 0, raised to 1, and 61,500 ms
            // gives 61.
            long duration = TimeUnit.MILLISECONDS.toSeconds(stopTime - recordStartTime);
            if (duration == 0L) duration = 1;
            setPanelState(PanelState.CLOSED);

            // A recording stopped while the app is in the background is not logged here.
            if (recordingSynopsis != null && !isInBackground()) {
                logRecording(
                        recordingSynopsis.getId(),
                        TimeUnit.MILLISECONDS.toSeconds(recordStartTime),
                        duration,
                        recordingSynopsis.getTitle()
                );
            }

            // Reset after logging so the background listener and a repeated stop see no recording.
            recordStartTime = 0L;
            recordingSynopsis = null;
            recordingTrigger.refreshTime();
        }
    }

    private boolean isInBackground() {
        return foreground.isBackground();
    }

    /**
     * Called for each progress value; when it equals the bar's max, the recording stops itself and
     * vibrates. With a max of 100 that is tick 600, ten minutes in.
     */
    private void onTimerComplete(int max, Integer progress) {
        if (progress == max) {
            stopRecording();
            vibrate2();
        }
    }

    private void onUserUpdated(CachedUser user) {
        // joined feeds the layout; the value from getSynopsis(null) is what shareSynopsis passes
        // on.
        joined.set(user.isJoined());
        this.user = user.getSynopsis(null);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflated without attaching to the parent; the root is returned for the host to attach.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                LayoutIds.component_synopsis_create,
                parent,
                false
        );
        binding.setComponent(this);
        // Click handling starts now; onUserLoaded may restart it later.
        startAnimationCycle();

        // User info is fetched only when no paid programs are stored yet.
        if (account.getPayedPrograms().isEmpty()) {
            addToCompositeDisposable(observeRecentSynopsis());
        }

        setPanelState(PanelState.CLOSED);
        addToCompositeDisposable(observeUser());

        // Lottie loads the animations' bitmaps from this assets subfolder.
        binding.activeAnimation.setImageAssetsFolder("images");
        binding.pushedAnimation.setImageAssetsFolder("images");
        binding.cooldownAnimation.setImageAssetsFolder("images");
        binding.disabledAnimation.setImageAssetsFolder("images");
        // Gives applyState a non-null previous view on its first call.
        currentView = binding.activeAnimation;

        panelState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                          @Override
                          public void onPropertyChanged(Observable observable, int i) {
                              boolean showRec = panelState.get() == PanelState.REC;
                              binding.recIndicator.setVisibility(showRec ? View.VISIBLE : View.GONE);

                              if (showRec) {
                                  blinkView(binding.recIndicator);
                              } else {
                                  binding.recIndicator.clearAnimation();
                              }
                          }
                      }
        );

        // The button stays disabled until a poll is shown.
        applyState(TimerState.DISABLED);
        // The bar's max is read once and compared with every progress value in onTimerComplete.
        int max = binding.progressBar.getMax();
        progress.subscribe(timerProgress -> onTimerComplete(max, timerProgress));
        binding.leftLikeView.getOnLikeListeners().add(() -> onLeftLike());
        binding.rightLikeView.getOnLikeListeners().add(() -> onRightLike());
        // sample keeps only the latest like in each one-second window, so ten quick likes within a
        // second give one onTick.
        addToCompositeDisposable(
                clickSubject
                        .sample(1000, TimeUnit.MILLISECONDS)
                        .subscribe(this::onTick, timber.log.Timber::e)
        );
        AnalyticsEvents.logEnterScreen("SCREEN_CREATE_FRAGMENT");
        // A poll cached by an earlier showSynopsis is shown without waiting for the stream.
        Poll poll = CacheManager.getInstance().getCurrentPoll();
        if (poll != null)
            showSynopsis(poll);
        addToCompositeDisposable(CacheManager
                .getInstance()
                .observeUserUpdates()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onUserUpdated, timber.log.Timber::e)
        );

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hosts call onResume when the screen is destroyed: the app-wide listener goes.
        foreground.removeListener(foregroundListener);
        // Reapplies the stored state, which replays its animation on the same view.
        applyState(state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hosts call onDestroy when the screen resumes: the streams reload there.
        CacheManager.getInstance().refresh();
    }

    public void shareSynopsis() {
        // Needs a poll shown first; user stays null until the first user update arrives.
        int id = currentPoll.getId();
        int cId = currentPoll.getChannelId();
        ActionHandler.handleAction(getCurrentActivity(), ActionFactory.broadcastLiveAction(user, id, cId));
    }

    private void onSynopsisUpdated(BaseResponse response) {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Low memory ends an active recording, which logs it and starts the cooldown.
        if (panelState.get() == PanelState.REC) {
            stopRecording();
        }
    }

    /**
     * Merges taps from all four animation views, drops them while in cooldown or disabled, and
     * turns each remaining tap into a start or a stop.
     */
    private void startAnimationCycle() {
        if (animationDisposable != null) animationDisposable.dispose();
        // odd clicks start a recording, even clicks stop it
        AtomicInteger counter = new AtomicInteger(1);
        animationDisposable = io.reactivex.Observable
                .merge(
                        com.jakewharton.rxbinding3.view.RxView.clicks(binding.activeAnimation),
                        com.jakewharton.rxbinding3.view.RxView.clicks(binding.disabledAnimation),
                        com.jakewharton.rxbinding3.view.RxView.clicks(binding.cooldownAnimation),
                        com.jakewharton.rxbinding3.view.RxView.clicks(binding.pushedAnimation)
                )
                .filter(this::isNotInCooldown)
                .filter(this::isNotDisabled)
                .map(clicks -> {
                    // The counter is reset on every tap, so the parity depends only on the current
                    // state: PUSHED gives 2, so even, so stop, and ACTIVE gives 1, so odd, so
                    // start.
                    counter.set(state == TimerState.PUSHED ? 2 : 1);
                    return nextCount(counter, clicks);
                })
                .map(SynopsisCreateFragment::isOdd)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onRecordingToggled, timber.log.Timber::e);
    }
}
