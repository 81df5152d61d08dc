/*
 * Shows a live broadcast screen with a video player, a comment panel and fullscreen controls. The
 * `ActScreen` overrides are driven by `ActPresenter`, which is built lazily on the first read of
 * `presenter`. `onCreateView` must run before `onViewCreated`, because `binding` and
 * `fullscreenControlsView` are only assigned there. `onViewCreated` wires the comment panel, its
 * `CommentsController`, the list adapter and the click handlers. `playVideo` later creates the
 * player host, which `onDestroyView` stops and releases. Comments and time updates flow back
 * through the presenter, and `emitEvent` feeds `eventSubject`, which is shared with the
 * `CommentsController`.
 */
package act

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import taltetro.CommentsController
import app.actinfo.ActInfoProvider
import app.act.player.PressScaleAnimator
import app.R
import app.core.AppRoot
import app.util.AppUtils
import app.ui.base2.BaseFragment
import app.comment2.CommentComponent
import app.comment2.CommentConfig
import app.comment2.CommentModel
import commentdata.CommentRepository
import app.binding.EmojiPanelBinding as ViewBroadcastOnlineBinding
import fire.FireRepository
import model.ActEvent
import app.model3.ActPayload
import app.model3.VideoInfo
import navigation.ActNavigator
import orientation2.OrientationLock
import pip.PipLauncher
import player.view.VideoPlayerHost
import repository.ActInfoRepository
import repository.ActRepository
import repository.ActStateRepository
import app.disposable.addToWithTag as addToComposite
import app.disposable.DefaultTrackable
import broadcast.live.switcherLive
import broadcast.live.switcherOnline
import app.disposable.Trackable
import screens.ScreenFactory
import switcher.SwitcherTextStyler
import timber.log.Timber
import timeformat.TimeFormatUtils
import videodata.VideoRepository
import videosize.VideoSizer
import app.view.visibleOrGone
import viewmodel.CommentData
import viewmodel.FireDataModel
import viewutil.ViewUtil
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

open class BroadcastOnlineFragment : BaseFragment(), ActScreen, Trackable by DefaultTrackable() {

    companion object {
        /**
         * Returns only the arguments `Bundle`, not a fragment. The `actId` getter reads the same
         * "EXTRA_ACT_ID" key back.
         */
        fun newInstance(actId: Int): Bundle {
            return Bundle().apply {
                putInt("EXTRA_ACT_ID", actId)
            }
        }
    }

    /**
     * Assigned in `onCreateView`, so any override that touches it before the view exists throws.
     */
    protected lateinit var binding: ViewBroadcastOnlineBinding

    private lateinit var fullscreenControlsView: PlayerControlsView
    private var videoPlayer: VideoPlayerHost? = null
    private var videoSizer: VideoSizer? = null

    /**
     * Delayed until first access so that `arguments` are attached by the time `createPresenter`
     * reads `actId` and passes this fragment as the view.
     */
    private val presenterLazy: Lazy<ActPresenter> = lazy { createPresenter() }

    /**
     * `onViewCreated` calls `create` on it to build an adapter, and `playVideo` later reads
     * `current`, which may be null.
     */
    private val qualityProvider = ActInfoProvider()
    final override var timeView: FireDataModel = FireDataModel()
        private set

    final override var controlsView: CommentData = CommentData()
        private set

    private var controlsAutoHider: PressScaleAnimator? = null
    private var commentPanel: CommentComponent? = null
    private var commentSender: CommentsController? = null
    private var rotationHelper: OrientationLock? = null
    /**
     * Stays null until the first `setPassed` call and is rebuilt whenever the time pattern needs
     * to change.
     */
    private var timeFormat: SimpleDateFormat? = null
    /**
     * Holds the previous `setPassed` value, which is compared with the new one to decide whether
     * the pattern must be rebuilt.
     */
    private var passedMillis: Long = 0
    /**
     * As a `BehaviorSubject`, it replays the latest event to a new subscriber. It is handed to
     * `CommentsController` in `onViewCreated`.
     */
    private val eventSubject: io.reactivex.subjects.BehaviorSubject<ActEvent> = io.reactivex.subjects.BehaviorSubject.create()

    override val presenter: ActPresenter
        get() = presenterLazy.value

    /**
     * The repositories are shared between collaborators: `actRepository` goes to both the
     * interactor and the presenter, `actStateRepository` to both the navigator and the interactor,
     * and `actInfoRepository` only to the navigator.
     */
    fun createPresenter(): ActPresenter {
        val actId = actId
        val actRepository = ActRepository()
        val actInfoRepository = ActInfoRepository()
        val actStateRepository = ActStateRepository()
        val router = AppRoot.instance.router
        val screenFactory = ScreenFactory()
        val navigator = ActNavigator(actId, actInfoRepository, screenFactory, router, actStateRepository)
        val commentRepository = CommentRepository()
        val fireRepository = FireRepository()
        val videoRepository = VideoRepository()
        val interactor = ActInteractor(
            actId,
            actStateRepository,
            actRepository,
            commentRepository,
            navigator,
            fireRepository,
            videoRepository,
        )
        return ActPresenter(this, actId, actRepository, interactor, router)
    }

    /**
     * Resolves to 0 when there are no arguments or the key is missing.
     */
    private val actId: Int
        get() = arguments?.getInt("EXTRA_ACT_ID", 0) ?: 0

    /**
     * Stops before releasing. Setting the field to null turns every later `videoPlayer?.` call
     * into a no-op until `playVideo` runs again.
     */
    private fun releaseVideo() {
        videoPlayer?.stop()
        videoPlayer?.release()
        videoPlayer = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 1 calls `onSkipped`, whatever the `resultCode`.
        if (requestCode == 1) {
            presenter.onSkipped()
        }
    }

    override fun emitEvent(event: ActEvent) {
        eventSubject.onNext(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_broadcast_online,
            container,
            false,
        )
        // Keep the screen on while the broadcast is shown.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.setViewModel(this)

        fullscreenControlsView = PlayerControlsView.create(binding.fullscreen.controls)
        // Both minimize buttons appear only when picture-in-picture is supported. The share button
        // starts hidden and is shown by `hideControls`.
        binding.content.controls.minimize.visibleOrGone(AppUtils.isPipSupported(requireActivity()))
        binding.fullscreen.controls.minimize.visibleOrGone(AppUtils.isPipSupported(requireActivity()))
        binding.content.controls.share.visibleOrGone(false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player views are removed from the wrapper before the player is released.
        presenter.stopInteractor()
        binding.content.videoViewWrapper.removeAllViews()
        releaseVideo()
        controlsAutoHider?.dispose()
        // Undoes the keep-screen-on flag added in `onCreateView`.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun hideControls() {
        binding.content.controls.share.visibleOrGone(true)
    }

    override fun onFullscreenChanged(visible: Boolean) {
        // Posted to the root view's queue, so the mode switch runs after the current pending work
        // rather than immediately.
        binding.root.post { fullscreenControlsView.setFullscreenMode(visible) }
    }

    override fun setControlsVisible(visible: Boolean) {
        // Animates over 300 ms every layout change under the root caused by the visibility change
        // that follows.
        val transition = androidx.transition.AutoTransition()
        transition.setDuration(300L)
        androidx.transition.TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transition)
        fullscreenControlsView.setControlsVisible(visible)
    }

    override fun playVideo(list: ActPayload, video: VideoInfo) {
        // Player callbacks go straight to the presenter: time updates, errors and state changes.
        val host = VideoPlayerHost.create(
            requireContext(),
            video,
            null,
            presenter::onCurrentTimeChanged,
            presenter::onPlayerError,
            { presenter.onPlayerStateChanged() },
        )
        videoPlayer = host
        // The placeholder is hidden once a frame is rendered. The change is routed through
        // `runOnMainThread` because views must be touched on the main thread.
        host.setOnFrameRenderedListener {
            AppUtils.runOnMainThread { binding.content.videoPlaceholder.visibility = View.GONE }
        }
        host.createPlayerView(
            requireActivity(),
            binding.content.videoViewWrapper,
            binding.fullscreen.videoViewWrapper,
        ) {}
        // Sizes the player view inside both the normal and the fullscreen gap wrappers.
        val sizer = VideoSizer(host.view)
        videoSizer = sizer
        sizer.attach(requireActivity(), binding.content.gapWrapper, binding.fullscreen.fullscreenGapWrapper)

        // The subscription is tagged "playerState" and tracked by this fragment, and stream errors
        // are only logged.
        host.observeState()
            .subscribe(presenter::playerStateChanged, Timber::e)
            .addToComposite("playerState", this)

        val provider = qualityProvider.current
        // Nothing is updated when the provider has no current value.
        provider?.updateFrom(list, null)

        // The label of the first source becomes the selector text. Null or empty sources leave the
        // previous text.
        val metadata = video.sources
        if (!metadata.isNullOrEmpty()) {
            val currentSample = metadata[0]
            val watermark = currentSample.videoQuality.label
            binding.content.controls.qualitySelector.text = watermark
        }
    }

    override fun onPause() {
        super.onPause()
        // The video keeps playing while the activity is in picture-in-picture mode.
        if (AppUtils.isInPipMode(requireActivity()).not()) {
            videoPlayer?.pause()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Hides the fullscreen controls while in picture-in-picture and shows them again on
        // return.
        fullscreenControlsView.setRootVisible(!isInPictureInPictureMode)
    }

    override fun showPlayer() {
        // Stops the player but keeps the instance, so `startPlayback` can call `play` on it again.
        videoPlayer?.stop()
    }

    override fun seekTo(position: Long, flag: Boolean) {
        videoPlayer?.seekTo(position, flag)
    }

    override fun startPlayback() {
        videoPlayer?.play()
    }

    override fun setPlaying(playing: Boolean) {
        if (playing) videoPlayer?.play() else videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing before `playVideo` has created a player.
        videoPlayer?.resume()
    }

    override fun showActLoaded() {
        // Disables the fire button for 3 seconds. The subscription is added to the tracked
        // disposables.
        val disposable = ViewUtil.disableViewForAFewSeconds(fullscreenControlsView.fireBtn, 3)
            .subscribe({ }, Timber::e)
        addDisposable(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val actId = actId

        // Time is not considered for comments. Losing outer focus while detached calls
        // `presenter.onStop`.
        val commentPanel = CommentComponent(
            actId,
            considerTime = false,
            rxTrackable = this,
            onOuterFocusChangeListener = { detached ->
                if (detached) {
                    presenter.onStop()
                }
            },
            config = CommentConfig(),
        )
        // Sent comments go through `onSendCommentButtonClicked`, which decides between a fire and
        // a text comment.
        commentPanel.addCommentListener(::onSendCommentButtonClicked)

        val sender = CommentsController(actId, eventSubject, this)
        this.commentPanel = commentPanel
        commentSender = sender
        // The controller is bound to the panel before `getOrCreateViewModel` supplies the list
        // data used by the adapter below.
        sender.bindActComment(commentPanel)
        val userData = sender.getOrCreateViewModel(requireContext()) { false }

        binding.content.setViewModel(this)

        binding.switcherContainer.switcherLive.setOnClickListener {
            hideKeyboard()
            presenter.onSwitcherLiveClicked()
        }

        val playerInfo = qualityProvider.create(requireContext())
        // Sections are shown in this order: player info first, then the comment summary, then the
        // comment items.
        binding.recyclerView.adapter = com.mikepenz.fastadapter.FastAdapter
            .with<com.mikepenz.fastadapter.GenericItem>(listOf(playerInfo.adapter, userData.summarySubject, userData.itemsSubject))
            .addEventHooks(userData.items)
            .addEventHooks(playerInfo.eventHook)

        controlsView.setListener(presenter::onControlsEvent)

        // Seeds the landscape flag from the current configuration. `onConfigurationChanged` keeps
        // it updated afterwards.
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        controlsView.isLandscape = isLandscape

        val appCompatActivity = activity as AppCompatActivity
        rotationHelper = OrientationLock(appCompatActivity)

        // Returning false leaves the touch unconsumed, so it still reaches the views underneath
        // after the keyboard is hidden.
        binding.touchOverlay.setOnTouchListener { touched, _ ->
            touched.requestFocus()
            hideKeyboard()
            false
        }

        // Presses on the fire button are animated over 200 and end in `presenter.fireClicked`.
        controlsAutoHider = PressScaleAnimator(fullscreenControlsView.fireBtn, 200, presenter::fireClicked)

        // Must come after `this.commentPanel` is assigned above; otherwise `createView` would not
        // be called and null would be added.
        addCommentView()

        binding.content.controls.minimize.setOnClickListener {
            // Each click creates a new launcher for the current activity.
            PipLauncher(appCompatActivity).start()
        }

        binding.fullscreen.controls.minimize.setOnClickListener {
            PipLauncher(appCompatActivity).start()
        }

        binding.content.controls.share.setOnClickListener { presenter.shareClicked() }

        // The live switcher gets the `true` style and the online switcher the `false` style.
        SwitcherTextStyler.applyStyle(binding.switcherContainer.switcherLive, true)
        SwitcherTextStyler.applyStyle(binding.switcherContainer.switcherOnline, false)
    }

    override fun isProgressVisible(): Boolean {
        // In landscape this closes the overlay, and in portrait it goes back. It returns true in
        // both cases.
        if (controlsView.isLandscape) {
            presenter.hideOverlay()
        } else {
            presenter.onBackPressed()
        }
        return true
    }

    override fun setProgressVisible(visible: Boolean) {
        // Visible forces landscape and hidden forces portrait. Nothing happens if the fragment has
        // no activity.
        activity?.requestedOrientation =
            if (visible) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onActReady() {
        ViewUtil.showActMessage(requireContext())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The rotation helper, the landscape flag and the video sizer are all updated from the
        // same orientation value.
        if (landscape) {
            rotationHelper?.enableLandscapeWatch()
            controlsView.isLandscape = true
        } else {
            rotationHelper?.enablePortraitWatch()
            controlsView.isLandscape = false
        }
        videoSizer?.sizeController?.setLandscape(landscape)
        hideKeyboard()
    }

    override fun showQualities(qualities: List<String>, selected: String?) {
        // `selected` must be non-null here, or `!!` throws.
        videoPlayer?.showQualityMenu(requireActivity(), selected!!, presenter::selectQuality)
    }

    override fun showProvider(selected: VideoInfo.Provider?) {
        // The content quality selector is shown only for `VIDEO_VIMEO`.
        binding.content.controls.qualitySelector.visibleOrGone(selected == VideoInfo.Provider.VIDEO_VIMEO)
        fullscreenControlsView.setQualityVisible(selected)
    }

    override fun setPassed(passedSeconds: Long) {
        // The value is passed unchanged to `SimpleDateFormat.format`, which reads a `Long` as
        // milliseconds.
        val timeMillis = passedSeconds
        // The pattern is rebuilt on the first call, when `timeFormat` is still null, and whenever
        // `sameFormat` reports that the new value needs a different format from `passedMillis`.
        if (TimeFormatUtils.sameFormat(timeMillis, passedMillis).not() || timeFormat == null) {
            updateTimeFormat(timeMillis)
        }
        commentPanel?.setCommentTime(timeMillis)
        passedMillis = timeMillis
        val formatted = timeFormat?.format(timeMillis)
        if (formatted != null) {
            timeView.setTime(formatted)
        }
    }

    private fun updateTimeFormat(time: Long) {
        val pattern = TimeFormatUtils.patternFor(time)
        timeFormat = SimpleDateFormat(pattern, Locale.getDefault()).apply {
            // With GMT, a value of 3,600,000 formats as hour 1 with no local offset, so elapsed
            // time reads correctly in every time zone.
            timeZone = TimeZone.getTimeZone("GMT")
        }
    }

    override fun showQualityName(name: String?) {
        binding.content.controls.qualitySelector.text = name
        // A null name clears the content selector text, while the fullscreen controls receive an
        // empty string.
        fullscreenControlsView.onQualitySelected(name.orEmpty())
    }

    private fun onSendCommentButtonClicked(comment: CommentModel) {
        // A blank comment sends a fire instead.
        if (comment.message.isNullOrBlank()) {
            presenter.fireClicked()
        } else {
            presenter.sendComment(comment)
        }
    }

    override fun showMessage() {
    }

    private fun addCommentView() {
        val container = binding.commentContainer
        // Puts the view built by the comment panel into the comment container.
        container.addView(commentPanel?.createView(requireActivity(), container))
    }

    override fun hideLoader() {
        // The same placeholder is also hidden when the first video frame renders.
        binding.content.videoPlaceholder.visibility = View.GONE
    }

    override fun setControlsEnabled(enabled: Boolean) {
        // Controls only whether the fire button in the fullscreen controls is enabled.
        fullscreenControlsView.setFireEnabled(enabled)
    }

    /**
     * Adds the disposable to the composite provided by the `Trackable` delegate.
     */
    private fun addDisposable(disposable: io.reactivex.disposables.Disposable) = addToCompositeDisposable(disposable)
}
