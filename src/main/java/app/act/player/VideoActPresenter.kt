/*
 * Drives the act video screen: it inflates the layout, hosts the video player and passes user
 * input (seek bars, label taps, posted comments, back presses) to an ActPlayerPresenter. The
 * presenter's callbacks come back here through the ActPlayerView overrides to update views and the
 * player. createView must run before bindView, because binding and fullscreenControlsView are
 * lateinit and nearly every callback reads them. bindView wires the listeners, builds the comment
 * panel unless an override view fills the lower part, and calls presenter.onAttach last. The
 * player exists only from loadVideo until releasePlayer, so every player call goes through the
 * nullable playerHost.
 */
package app.act.player

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import navigation.Router
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer
import app.activity.ActivityPanelBinder
import app.activity.CommentContainer
import app.activity.LabelListeners
import app.activity.ListRowFactory
import app.activity.ReviewSection
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import session.SharedPrefsUserSession
import error.mapping.TimePatterns
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.util.AppUtils
import app.binding.ScreenContentBinding
import app.view.ViewVisibility
import app.comment2.CommentComponent
import app.comment2.CommentModel
import lp.ActProvider
import taltetro.CommentsController
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.disposable.addToWithTag
import syrolia.detail.FireGraphDetailProvider
import syrolia.detail.presenter
import syrolia.detail.ActFireGraphDetailed as FireGraphInfoDetailed
import app.ui.extensions.ViewUtil
import app.ui.extensions.editLayoutParams
import app.actinfo.ActInfoProvider
import player.view.VideoPlayerHost
import app.tasks.Task
import app.model3.ActPayload
import app.model3.Marker
import app.model3.Timeline
import app.model3.VideoInfo
import orientation2.OrientationLock
import un.LayoutIds
import un.Strings
import uo.FullscreenControls
import app.core.FeatureToggles
import vo.GapController
import vo.OverrideError
import vp.ListViewModel
import app.state.ComposeState
import model.FireDataModel
import model.Label as FireLabel
import app.model3.Scene
import app.ui.base2.BaseScreenDelegate
import xo.ShareAction

/**
 * When overrideUnderVm is non-null, it replaces the lower comment area, and the comment, timeline,
 * graph and review holders stay null. When overrideError is non-null, bindView shows it through a
 * GapController and hides the seek bar. Tagged subscriptions such as "playerState" are kept by the
 * delegated DefaultTrackable.
 */
class VideoActPresenter(
    activity: FragmentActivity,
    val actInfo: ActProvider?,
    private val overrideUnderVm: BaseScreenDelegate? = null,
    private val overrideError: OverrideError? = null,
    private val router: Router,
) : BaseScreenDelegate(activity),
    Task, ActPlayerView,
    Trackable by DefaultTrackable() {

    /**
     * The form the act components use: [pagerComponent] takes the lower part, [videoSource] is
     * shown instead of the video, navigation goes through the app's router and [shareActions] is
     * kept as the component's share handler.
     */
    constructor(
        activity: FragmentActivity,
        actInfo: ActProvider?,
        pagerComponent: BaseScreenDelegate? = null,
        videoSource: OverrideError? = null,
        shareActions: app.listener.Listener,
    ) : this(activity, actInfo, pagerComponent, videoSource, app.core.AppRoot.instance.router) {
        // This body runs after the primary constructor has run every property initializer,
        // including shareActions = null, so the value set here is the one kept; the primary
        // constructor alone leaves it null.
        this.shareActions = shareActions
    }

    var shareActions: app.listener.Listener? = null
        private set

    /**
     * Receives the quality name that the presenter reports through onQualityNameChanged.
     */
    val qualitySelector = FireDataModel()
    /**
     * True in landscape. It is set from the configuration in bindView and onConfigurationChanged,
     * isLandscape reads it, and the subscription made in bindView passes each value to
     * presenter.onFullscreenChanged.
     */
    val orientationState = ComposeState()
    /**
     * True only when the provider equals VIDEO_VIMEO; a null provider gives false because equals
     * is called on the constant.
     */
    val vimeoState = ComposeState()

    /**
     * Receives this screen as viewState, so the presenter's view calls land in the overrides
     * below; videoPresenter returns this same instance.
     */
    val presenter = ActPlayerPresenter(actInfo, router = router, viewState = this)
    val videoPresenter: ActPlayerPresenter get() = presenter
    /**
     * Set to true when a label is added, and to whether any fire column is positive when fire data
     * loads. bindView subscribes it to setGraphEnabled, which expands or collapses the graph.
     */
    private val controlsVisible = ComposeState()

    /**
     * Created in bindView around the fullscreen fire button and stopped in onDestroyView.
     */
    private var fireButtonDebounce: PressScaleAnimator? = null

    /**
     * Null until loadVideo and null again after releasePlayer, so player calls made outside that
     * span do nothing.
     */
    private var playerHost: VideoPlayerHost? = null
    lateinit var binding: ScreenContentBinding
    /**
     * Switched between landscape and portrait watching in onConfigurationChanged; it stops
     * listening in onDestroyView.
     */
    private val fullscreenHelper = OrientationLock(activity)
    private lateinit var fullscreenControlsView: FullscreenControls
    var fireGraphHolder: FireGraphDetailProvider? = null
    var commentHolder: CommentComponent? = null
    var timelineHolder: CommentsController? = null
    var liveCommentHolder: ActInfoProvider? = null
    /**
     * Rebuilt on each onDurationChanged. Until the first call it is null, so setPassed writes a
     * null text to the current time view.
     */
    var dateFormat: SimpleDateFormat? = null
        private set
    /**
     * As a BehaviorSubject, it hands the latest Timeline to each new subscriber as well as later
     * ones.
     */
    val fireGraphSubject = BehaviorSubject.create<Timeline>()
    private var gapController: GapController? = null
    private val fireCache = SharedPrefsUserSession()
    /**
     * The three listeners are built once at construction, so the comment panel and the fullscreen
     * controls share the same instances.
     */
    private val seekBarListener = createSeekBarListener()
    val labelDragListener = createLabelDragListener()
    val labelClickListener = createLabelClickListener()

    val isLandscape: Boolean
        get() = orientationState.get()

    /**
     * True only when the act from actInfo reports isLive; a null actInfo or act gives false.
     */
    val isPlaying: Boolean
        get() = actInfo?.act()?.isLive ?: false

    /**
     * Tapping a cluster opens a list dialog over a copy of its labels, and choosing one seeks to
     * that label.
     */
    private fun createLabelClickListener() = LabelContainer.OnClusterClickListener { clusterItem ->
        val vm = ListViewModel.newInstance(ArrayList(clusterItem.getLabels()))
        vm.setOnItemSelected { fireLabel ->
            presenter.seekToLabel(fireLabel)
        }
        vm.show(requireAppCompatActivity2().supportFragmentManager, null)
    }

    private fun createLabelDragListener() = LabelContainer.OnLabelClickListener { fireLabel, _ ->
        presenter.seekToLabel(fireLabel)
    }

    /**
     * Progress is turned into a fraction of max: progress 250 with max 1000 gives 0.25. Only user
     * changes are forwarded, so setSeekBarProgress moving the bar from code (fromUser false) does
     * not echo back to the presenter.
     */
    private fun createSeekBarListener() = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                presenter.onTouchStart(progress.toFloat() / seekBar.max)
            }
        }

        // Passes the bar's position as a fraction at the moment the finger goes down.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            presenter.onTouchEnd(seekBar.progress.toFloat() / seekBar.max)
        }

        // Lifting the finger tells the presenter that playback can go on.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            presenter.onReadyToPlay()
        }
    }

    /**
     * Runs only when no override view fills the lower part. A live act gets no label listeners.
     * After bind, the four holders are filled from the binder; without this call they stay null,
     * which is why they are always used with ?.
     */
    private fun setupCommentList() {
        val recycler = binding.contentList
        recycler.itemAnimator = null
        val s = ActivityPanelBinder()
        s.bind(
            this,
            if (isPlaying) null else LabelListeners(labelClickListener, labelDragListener),
            ReviewSection(),
            ListRowFactory(),
            CommentContainer(binding.commentContainer),
            recycler
        )
        this.commentHolder = s.commentController
        this.timelineHolder = s.listController
        this.fireGraphHolder = s.labelSection
        this.liveCommentHolder = s.reviewSection
    }

    /**
     * Keeps orientationState, the orientation lock mode and the gap controller's landscape flag in
     * step. Any orientation other than landscape, including undefined, is treated as portrait.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenHelper.enableLandscapeWatch()
            orientationState.set(true)
        } else {
            fullscreenHelper.enablePortraitWatch()
            orientationState.set(false)
        }
        gapController?.settings()?.setLandscape(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        hideKeyboard()
    }

    /**
     * The gap view is shown only outside fullscreen.
     */
    fun onFullscreenChanged(isFullscreen: Boolean, newConfig: Configuration) {
        fullscreenControlsView.setGapVisible(!isFullscreen)
    }

    /**
     * Both fullscreen bars feed the presenter through the same three calls as the portrait seek
     * bar.
     */
    override fun setupProgressListeners() {
        listOf(fullscreenControlsView.seekBar(), fullscreenControlsView.sceneBar()).forEach {
            it.setOnProgressChanged { progress -> presenter.onTouchStart(progress) }
            it.setOnTouchDownListener { progress -> presenter.onTouchEnd(progress) }
            it.setOnTouchUpListener { presenter.onReadyToPlay() }
        }
    }

    fun onCommentPosted(commentModel: CommentModel) {
        // A blank comment counts as a fire tap
        if (commentModel.message.isNullOrBlank()) {
            this.presenter.fireClicked()
        } else {
            presenter.addComment(commentModel)
        }
    }

    /**
     * createView hides the share button; it appears only here, when the shareButton toggle is
     * true.
     */
    override fun updateShareVisibility() {
        ViewVisibility.setVisible(
            binding.content.controls.share,
            FeatureToggles.Registry.shareButton().value() as Boolean
        )
    }

    /**
     * The label goes to both the graph and the fullscreen bar, and setting controlsVisible expands
     * the graph.
     */
    override fun onLabelAdded(newLabel: FireLabel) {
        fireGraphHolder?.presenter?.addLabel(newLabel)
        fullscreenControlsView.addLabel(newLabel)
        controlsVisible.set(true)
    }

    override fun onVideoTypeChanged(videoType: VideoInfo.Provider?) {
        vimeoState.set(VideoInfo.Provider.VIDEO_VIMEO.equals(videoType))
    }

    override fun openExternalPlayer() {
        ViewUtil.vibrate(requireActivity())
    }

    /**
     * Creates the player host with presenter callbacks for position, errors, data and qualities.
     * It then attaches the player view to both the portrait and the fullscreen wrappers, builds a
     * new GapController for this player, subscribes to player state, and hands the act and marker
     * to the graph and review sections.
     */
    override fun loadVideo(actInfo: ActPayload, marker: Marker?, video: VideoInfo) {
        val activity = requireActivity()

        playerHost = VideoPlayerHost.create(
            activity,
            video,
            marker,
            presenter::onPlaybackPosition,
            presenter::onPlayerError,
            presenter::onPlayerDataObtained,
            presenter::setQualities
        )

        playerHost?.videoPlayer?.addErrorListener {
            // The error listener posts to the main thread because the overlay view may only be
            // changed there.
            AppUtils.runOnMainThread {
                binding.content.progressOverlay.visibility = View.GONE
            }
        }
        playerHost?.createPlayerView(activity, binding.content.videoViewWrapper, binding.fullscreen.videoViewWrapper, presenter::onVideoTap)

        gapController = GapController(playerHost?.videoPlayer)
        gapController?.attach(activity, binding.content.gapWrapper, binding.fullscreen.fullscreenGapWrapper)

        // State changes go to the presenter and stream errors are logged; the subscription is kept
        // under the "playerState" tag.
        val stateSub = playerHost?.observeState()?.subscribe(
            { presenter.onPlayerStateChanged(it) },
            { Logger.error(it) }
        )
        stateSub?.let { it.addToWithTag("playerState", this) }

        fireGraphHolder?.presenter?.setActInfo(actInfo, marker)
        liveCommentHolder?.presenter?.updateFrom(actInfo, marker)

        // takeIf guards get(0) against an empty list, so a null or empty source list leaves the
        // quality label unchanged. Otherwise the label shows the first source's quality name.
        val quality = video.sources?.takeIf(List<*>::isNotEmpty)?.get(0)?.videoQuality
        quality?.let { binding.content.controls.quality.text = it.name }
    }

    /**
     * The graph switches at once, while the seek bar and fullscreen controls are posted to the
     * root view and change on the UI thread.
     */
    override fun setControlsEnabled(enabled: Boolean) {
        val vm = this
        val view = binding

        fireGraphHolder?.presenter?.setUiEnabled(enabled)

        view.root.post {
            view.playerSeekBar.setEnabled(enabled)
            vm.fullscreenControlsView.setEnabled(enabled)
        }
    }

    /**
     * The pattern depends on the duration. Formatting in GMT makes a millisecond count read as
     * elapsed time, so 90000 ms shows 1 minute 30 seconds instead of being moved by the device's
     * offset. Both strings are built first, and the views are set in the post; current time starts
     * at the formatted zero.
     */
    override fun onDurationChanged(durationMs: Long) {
        dateFormat = SimpleDateFormat(TimePatterns.forMillis(durationMs), Locale.getDefault())
        dateFormat?.timeZone = TimeZone.getTimeZone("GMT")

        val formattedDuration = dateFormat?.format(durationMs)
        val formattedPlaceholder = dateFormat?.format(0)

        binding.root.post {
            fullscreenControlsView.setDuration(durationMs)
            fireGraphHolder?.presenter?.setDuration(durationMs)
            binding.content.controls.duration.text = formattedDuration
            binding.content.controls.currentTime.text = formattedPlaceholder
        }
    }

    /**
     * Outside picture-in-picture, the host is reset and the playing state saved; in
     * picture-in-picture nothing happens.
     */
    fun onResume() {
        if (!AppUtils.isInPipMode(requireActivity())) {
            playerHost?.reset()
            presenter.savePlayingState()
        }
    }

    /**
     * The options menu is invalidated so that it is rebuilt for the new mode.
     */
    override fun updateFullscreenControls(landscapeMode: Boolean) {
        fullscreenControlsView.updateVisibility(landscapeMode, isPlaying)
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * The fullscreen bar gets the list as passed, while the graph detail gets a copy. Controls
     * become visible only when some column is above zero: [0, 0, 0.2] gives true, and an empty
     * list gives false.
     */
    override fun onFireDataLoaded(fireColumns: List<Float>, scenes: List<Scene>, labels: List<FireLabel>) {
        val safeLabels = ArrayList(labels)
        fullscreenControlsView.setData(fireColumns, scenes, labels)

        controlsVisible.set(hasAnyFire(fireColumns))

        fireGraphHolder?.presenter?.setFireGraphInfoDetailed(FireGraphInfoDetailed(fireColumns, scenes, safeLabels))
    }

    override fun onFireGraphInfoChanged(fireGraphInfo: Timeline) {
        fireGraphSubject.onNext(fireGraphInfo)
    }

    fun hasAnyFire(fireColumns: List<Float>): Boolean = fireColumns.any { it > 0 }

    private fun setGraphEnabled(enabled: Boolean) {
        fireGraphHolder?.presenter?.setExpanded(enabled)
    }

    private fun updateControlsVisibility() {
        val playing = isPlaying
        val visible = !playing
        val controls = binding.content.controls
        ViewVisibility.setVisible(binding.playerSeekBar, visible)
        ViewVisibility.setVisible(controls.duration, visible)
        ViewVisibility.setVisible(controls.currentTime, visible)
        fullscreenControlsView.setVisible(playing)
    }

    override fun onQualityNameChanged(qualityName: String) {
        qualitySelector.setQuality(qualityName)
    }

    fun setSeekBarVisible(visible: Boolean) {
        ViewVisibility.setVisible(binding.playerSeekBar, visible)
    }

    /**
     * With max 1000 and percent 0.4, progress becomes 400; toInt drops any fraction.
     */
    override fun setSeekBarProgress(percent: Float) {
        with(binding.playerSeekBar) {
            progress = (max * percent).toInt()
        }
    }

    override fun onPause() {
        playerHost?.pause()
    }

    override fun showLoadError() {
        Toast.makeText(hostActivity, Strings.act_cannot_be_loaded, Toast.LENGTH_SHORT).show()
    }

    /**
     * Hides the override container and clears the content root's constraints through
     * ClearConstraintsAction.
     */
    override fun execute() {
        ViewVisibility.setVisible(binding.overrideContainer, false)
        binding.content.root.editLayoutParams(ClearConstraintsAction::resetConstraints)
    }

    /**
     * For ConstraintLayout, 0 means match-constraint for width and height and the parent id for
     * each side, so the content is pinned to all four parent edges. A null dimensionRatio drops
     * any aspect ratio. The cast throws if the params are not ConstraintLayout params.
     */
    private object ClearConstraintsAction {
        fun resetConstraints(it: ViewGroup.LayoutParams) {
            with(it as ConstraintLayout.LayoutParams) {
                width = 0
                height = 0
                leftToLeft = 0
                rightToRight = 0
                topToTop = 0
                bottomToBottom = 0
                dimensionRatio = null
            }
        }
    }

    /**
     * The chosen quality comes back through presenter::selectQuality.
     */
    override fun showQualityMenu(selectedItem: String) {
        playerHost?.showQualityMenu(requireActivity(), selectedItem, presenter::selectQuality)
    }

    override fun seekTo(millis: Long, fromUser: Boolean) {
        playerHost?.seekTo(millis, fromUser)
    }

    override fun resumePlayback() {
        playerHost?.resume()
    }

    override fun destroyPlayer() {
        playerHost?.destroy()
    }

    override fun setPlayerEnabled(enabled: Boolean) {
        playerHost?.setEnabled(enabled)
    }

    override fun stopPlayback() {
        playerHost?.stop()
    }

    override fun updateFireGraphSize(width: Int, height: Int) {
        fireGraphHolder?.presenter?.setFiresAndAuthors(width, height)
    }

    /**
     * Disables the fullscreen fire button for 3 seconds. Errors are logged, and the subscription
     * joins the composite so that it ends with the others.
     */
    override fun disableFireButton() {
        ViewUtil
            .disableViewForAFewSeconds(fullscreenControlsView.fireButton(), 3)
            .subscribe({}, { Logger.error(it) })
            .addToComposite()
    }

    /**
     * Fullscreen forces landscape and otherwise portrait. Nothing happens when no activity is
     * attached.
     */
    override fun setFullscreen(fullscreen: Boolean) {
        activityOrNull?.requestedOrientation = when (fullscreen) {
            true -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            false -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * The player is suspended after the base class clears navigation.
     */
    override fun clearNavigation() {
        super.clearNavigation()
        playerHost?.suspend()
    }

    /**
     * Sets this screen as the layout's viewModel and builds fullscreenControlsView, which bindView
     * and the callbacks rely on. An override view is inflated into overrideContainer and bound in
     * place of the hidden underPart. Both minimize buttons show only when picture-in-picture is
     * supported.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.view_act, parent, false)
        binding.viewModel = this
        fullscreenControlsView = FullscreenControls.create(binding.fullscreen.controls)

        if (overrideUnderVm != null) {
            ViewVisibility.setVisible(binding.underPart, false)
            val view = overrideUnderVm.createView(ctx, binding.overrideContainer)
            binding.overrideContainer.addView(view)
            overrideUnderVm.bindView(view)
        }
        updateControlsVisibility()
        ViewVisibility.setVisible(binding.content.controls.minimize, AppUtils.isPipSupported(requireActivity()))
        ViewVisibility.setVisible(binding.fullscreen.controls.minimize, AppUtils.isPipSupported(requireActivity()))
        ViewVisibility.setVisible(binding.content.controls.share, false)

        return binding.root
    }

    /**
     * The comment time is updated at once, while the graph, the fullscreen time and the time text
     * are posted to the UI thread.
     */
    override fun setPassed(durationMs: Long) {
        val view = binding

        commentHolder?.setCommentTime(durationMs)

        view.root.post {
            fireGraphHolder?.presenter?.setPassedMillis(durationMs)
            fullscreenControlsView.setCurrentTime(durationMs)
            view.content.controls.currentTime.text = dateFormat?.format(durationMs)
        }
    }

    override fun updateQuality(quality: String) {
        binding.content.controls.quality.text = quality
        fullscreenControlsView.setQuality(quality)
    }

    /**
     * Always reports the press as handled. In landscape it hides progress instead of passing the
     * back press to the presenter.
     */
    fun onBackPressed(): Boolean = if (isLandscape) {
        presenter.hideProgress()
        true
    } else {
        presenter.onBackPressed()
        true
    }

    /**
     * The comment list is set up only when no override view is shown. The seek bar listener is
     * attached after its padding is cleared.
     */
    override fun bindView(v: View) {
        binding.playerSeekBar.setPadding(0, 0, 0, 0)
        fullscreenControlsView.setLabelDragListener(labelDragListener)
        fullscreenControlsView.setLabelClickListener(labelClickListener)
        if (overrideUnderVm == null) {
            setupCommentList()
        }
        binding.playerSeekBar.setOnSeekBarChangeListener(seekBarListener)
        orientationState.subscribe { presenter.onFullscreenChanged(it) }
        orientationState.set(v.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)

        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which lifts any orientation forced earlier through
        // setFullscreen.
        activityOrNull?.requestedOrientation = -1
        controlsVisible.subscribe { setGraphEnabled(it) }

        fireButtonDebounce = PressScaleAnimator(
            fullscreenControlsView.fireButton(),
            duration = 200,
            onFireClicked = presenter::fireClicked
        )
        // A touch on the overlay takes focus and hides the keyboard; returning false leaves the
        // event unconsumed by the listener.
        binding.focusableOverlay.setOnTouchListener { overlay, _ ->
            overlay.requestFocus()
            hideKeyboard()
            false
        }

        ViewVisibility.setVisible(binding.focusableOverlay, false)
        binding.content.controls.minimize.setOnClickListener { ShareAction(requireActivity()).share() }
        binding.fullscreen.controls.minimize.setOnClickListener { ShareAction(requireActivity()).share() }
        binding.content.controls.share.setOnClickListener { presenter.shareAct() }

        // With an error override, the progress overlay and seek bar are hidden, and a
        // GapController built on the current player shows the error.
        if (overrideError != null) {
            binding.content.progressOverlay.visibility = View.GONE
            val controller = GapController(playerHost?.videoPlayer)
            gapController = controller
            controller
                .attach(
                    requireActivity(),
                    binding.content.gapWrapper,
                    binding.fullscreen.fullscreenGapWrapper
                ).bindError(overrideError)
            ViewVisibility.setVisible(binding.playerSeekBar, false)
        }
        // Called last, after every view and listener here is in place.
        presenter.onAttach()
    }

    /**
     * Pauses before release, and clears the field so that later player calls do nothing.
     */
    private fun releasePlayer() {
        playerHost?.pause()
        playerHost?.release()
        playerHost = null
    }

    /**
     * The player views are removed from their wrapper before the player is released.
     */
    fun onDestroyView() {
        binding.content.videoViewWrapper.removeAllViews()
        releasePlayer()
        fireButtonDebounce?.stop()
        fullscreenHelper.stopListening()
    }

    // The component lifecycle, as the act screen component forwards it.
    fun onViewReady(view: View) = bindView(view)

    fun onSaveInstanceState(outState: android.os.Bundle) = saveState(outState)

    /** The suspended player goes on. */
    fun onRestart() {
        playerHost?.resume()
    }

    /** The player gives up its resources until it is resumed. */
    fun onLowMemory() {
        playerHost?.suspend()
    }

    /** The screen's and the presenter's subscriptions end. */
    fun onDestroy() {
        clearSubscriptions()
        presenter.clearSubscriptions()
    }

    /**
     * The sound is off while [temporaryMuted] (around a fullscreen switch). Only ExoPlayer videos
     * have a volume; the web players keep their sound.
     */
    fun setMuted(temporaryMuted: Boolean) {
        val player = (playerHost?.view as? com.google.android.exoplayer2.ui.PlayerView)?.player
        (player as? com.google.android.exoplayer2.SimpleExoPlayer)?.volume = if (temporaryMuted) 0f else 1f
    }
}
