/*
 * Hosts the live-broadcast panel. It inflates a data-bound layout, adds a comment input and an
 * animated fire/emoji button, and sends user actions to a `BroadcastPresenter` that is built
 * lazily. The presenter gets this fragment as its `viewState` and drives it through the open
 * setter methods. `createPresenter` builds that presenter from repositories and interactors,
 * reading the broadcast id from the fragment arguments. `binding` is assigned in `onCreateView`,
 * and `onViewCreated` then creates the button delegate and comment view. The delegate-backed
 * setters therefore work only after `onViewCreated`, because `fireButtonDelegate` is lateinit.
 * Subclasses can add a view through `createAdditionalView` and override the setters.
 */
package broadcast.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import api.fire.FireApiService
import app.R
import app.binding.FirePanelBinding
import app.broadcast.BroadcastInteractorImpl
import app.comment2.CommentComponent
import app.comment2.CommentConfig
import app.core.AppRoot
import app.fire.FireStatusObserver
import app.fire2.CommentPresenter
import app.fire2.CurrentBroadcastSource
import app.fire2.EmojiPanel
import app.fire2.EmojiPanelController
import app.fire2.FireEmojiPresenter
import app.ui.base2.BaseFragment
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.ui.extensions.DefaultBackground
import biz.i20.fire_android.widget.circleanimationshadow.CircleAnimationBackground
import biz.i20.fire_android.widget.ripplebackground.RippleBackground
import clock.TrueTimeClock
import emoji.EmojiButtonAnimator
import emoji.model.EmojiData
import emoji2.EmojiRepository as EmojiSourceImpl
import go.BroadcastRepositoryImpl
import go.ClipRepositoryImpl
import go.EmojiRepositoryImpl
import go.SocialRepositoryImpl
import model.FireDataModel
import orientation2.ScreenSettings
import screen.AppScreenModeStore
import session.SharedPrefsUserSession
import switcher.SwitcherTextStyler
import app.view.setVisible

open class BroadcastLiveFragment : BaseFragment(), Trackable by DefaultTrackable() {

    protected lateinit var binding: FirePanelBinding

    /**
     * Built in `init`, before any view exists. Its lambdas read `presenter` only when invoked, so
     * building it here does not force the lazy presenter before arguments are attached.
     */
    private val commentView: CommentComponent
    private lateinit var fireButtonDelegate: EmojiButtonAnimator

    init {
        val commentConfig = CommentConfig(alwaysSendButton = true)

        // Every text change goes straight to `presenter.sendComment`.
        commentView = CommentComponent(
                0,
                false,
                this,
                onCommentTextChangeListener = { presenter.sendComment(it) },
                config = commentConfig
        )
                .apply {
                    // Whatever the component reports through this listener clears the presenter's
                    // comments.
                    addCommentListener {
                        presenter.clearComments()
                    }
                }
    }

    /**
     * Built on first access, and that first access reads `arguments`. Anything that touches
     * `presenter` before the arguments are set therefore gets broadcast id 0.
     */
    val presenter: BroadcastPresenter by lazy { createPresenter() }

    /**
     * Holds the title pushed through `showTitle`.
     */
    val notifier = FireDataModel()

    fun createPresenter(): BroadcastPresenter {
        // A missing bundle or a missing key both give 0. That id is then passed to the status
        // observer, the screen interactor and the presenter.
        val broadcastId = arguments?.getInt(EXTRA_BROADCAST_ID, 0) ?: 0

        val followingService = SocialRepositoryImpl()
        val timer = TrueTimeClock()
        val emojiService = EmojiRepositoryImpl()
        val broadcastRepo = BroadcastRepositoryImpl()
        // One `CurrentBroadcastSource` is shared by all four presenters and controllers below, so
        // they observe the same current broadcast. The same `timer` and `followingService` are
        // shared by all four as well.
        val broadcastManager = CurrentBroadcastSource(broadcastRepo)
        val fireGraphService = ClipRepositoryImpl()
        // One router from the app-wide factory goes to the screen interactor, the live presenter
        // and `BroadcastPresenter`.
        val router = AppRoot.factory.get().router

        val userManager = SharedPrefsUserSession()
        val fireApi = FireApiService()
        // `fireApi` is shared by the status observer and the emoji source.
        val broadcastStatusProvider = FireStatusObserver(broadcastId, fireApi)
        val emojiRepository =  EmojiSourceImpl(fireApi)
        val navigationSource = AppScreenModeStore()
        val broadcastScreenInteractor = BroadcastInteractorImpl(
                broadcastId = broadcastId,
                broadcastService = broadcastRepo,
                broadcastSettings = navigationSource,
                router = router,
                fireGraphService = fireGraphService
        )

        val fireEmojiPresenter = FireEmojiPresenter(
                labelService = followingService,
                timeProvider = timer,
                emojiService = emojiService,
                currentBroadcastProvider = broadcastManager
        )

        val commentPresenter = CommentPresenter(
                timeProvider = timer,
                labelService = followingService,
                currentBroadcastProvider = broadcastManager
        )

        // Passed to `BroadcastPresenter` as `interactor`. It builds its own `EmojiPanelController`
        // internally, a different instance from the one below.
        val viewContract = BroadcastLivePresenter(
                currentBroadcastProvider = broadcastManager,
                labelService = followingService,
                fireGraphService = fireGraphService,
                timeProvider = timer,
                emojiService = emojiService,
                router = router,
                userManager = userManager,
                broadcastStatusProvider = broadcastStatusProvider,
                emojiRepository = emojiRepository,
                broadcastScreenInteractor = broadcastScreenInteractor
        )

        // Passed as `controlInteractor`. The `buttonInteractor` parameter receives
        // `fireEmojiPresenter` instead.
        val buttonInteractor = EmojiPanelController(
                labelService = followingService,
                timeProvider = timer,
                emojiService = emojiService,
                currentBroadcastProvider = broadcastManager
        )

        // `viewState = this`: the fragment itself is the view this presenter drives through the
        // open setters below.
        return BroadcastPresenter(
                viewState = this,
                broadcastId = broadcastId,
                buttonInteractor = fireEmojiPresenter,
                commentsInteractor = commentPresenter,
                interactor = viewContract,
                controlInteractor = buttonInteractor,
                router = router
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to the container here; the fragment manager attaches the
        // returned root. `viewModel = this` exposes the fragment to the layout's binding
        // expressions.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_broadcast_live, container, false)
        binding.viewModel = this
        return binding.root
    }

    /** The current broadcast's name in the title. */
    fun setBroadcastTitle(title: String) = showTitle(title)

    open fun showTitle(title: String) {
        notifier.setTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs `binding`, so it can only run after `onCreateView`.
        setFocusHandler()

        // Runs after layout and writes the measured height back as a fixed height. This replaces
        // whatever sizing rule the layout gave the button container.
        DefaultBackground.runOnLayout(binding.root, action = {
            binding.buttonContainerLayout.layoutParams.let { params ->
                params.height = binding.buttonContainerLayout.measuredHeight
                binding.buttonContainerLayout.layoutParams = params
            }
        })

        // Must be assigned before any presenter callback reaches a setter that uses
        // `fireButtonDelegate`.
        fireButtonDelegate = createFireButtonDelegate()
        addCommentView()

        // Hides the keyboard before opening the fire guide.
        binding.switcherContainer.switcherOnline.setOnClickListener {
            DefaultBackground.hideKeyboard(requireActivity())
            presenter.openFireGuide()
        }


        // Only an `AppCompatActivity` host gets the cover's toolbar as its action bar. For any
        // other host, both this step and the up-button step are skipped.
        val activity = activity as? AppCompatActivity
        if (activity != null) {
            activity.setSupportActionBar(binding.cover.findViewById<Toolbar>(R.id.toolbar))
        }
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The default returns null, in which case nothing is added.
        createAdditionalView()?.let {
            binding.additionalItemContainer.addView(it)
        }

        // The question view is shown only when the factory's `broadcastModeFlag()` is true.
        binding.question.setVisible(AppRoot.factory.get().broadcastModeFlag())

        updateFireButton()

        SwitcherTextStyler.apply {
            applyStyle(binding.switcherContainer.switcherLive, false)
            applyStyle(binding.switcherContainer.switcherOnline, true)
        }
    }

    private fun setFocusHandler() {
        // Touching the overlay moves focus off the comment input and hides the keyboard. Returning
        // false leaves the touch unconsumed, so it still reaches other handlers.
        binding.focusableOverlay.setOnTouchListener { v, _ ->
            v.requestFocus()
            DefaultBackground.hideKeyboard(requireActivity())
            false
        }
    }

    protected open fun createAdditionalView(): View? {
        return null
    }


    private fun updateFireButton() {

        // Read once at view creation; later changes to the flag are not applied until the view is
        // recreated.
        val isFeatureTime = ScreenSettings.isFeatureEnabled

        binding.fireButton.setImageResource(if (isFeatureTime) R.drawable.feeleer_fire_replacer else R.drawable.fire_button)

        // The same colour is used for the idle ripple and the circle shadow, so both animations
        // always match.
        val rippleColor = if (isFeatureTime) {
            ScreenSettings.highlightColor
        } else {
            ContextCompat.getColor(requireContext(), R.color.fire_button_ripple)
        }
        binding.rippleAnimationIdle.rippleColor = rippleColor
        binding.circleShadow.setRippleColor(rippleColor)

        // When the feature is on, the fire count and its tail are hidden.
        binding.fireAmountContainer.setVisible(!isFeatureTime)
        binding.fireAmountTail.setVisible(!isFeatureTime)

    }

    private fun createFireButtonDelegate(): EmojiButtonAnimator {
        // The delegate is wired to the binding's views, and the fragment is passed as its
        // `rxTrackable`.
        return FireButtonDelegate(
                activity = requireActivity(),
                rippleIdle = binding.rippleAnimationIdle,
                ripplePush = binding.rippleAnimationPush,
                rippleShowEmoji = binding.circleShadow,
                fireButton = binding.fireButton,
                disableButtonOverlay = binding.disableBtnOverlay
        )
    }

    private fun addCommentView() {
        binding.commentContainer.apply {
            // The component creates its view inside `commentContainer`, and the result is added
            // there.
            val view = commentView.createView(requireActivity(), this)

            addView(view)
        }
    }

    /**
     * Throws if called before `onViewCreated`, because `fireButtonDelegate` is lateinit. The same
     * applies to `setEmojiList`, `setListState` and `updateEmojiState`.
     */
    open fun updateFireButtonState(state: EmojiPanel.ButtonState) {
        fireButtonDelegate.setState(state)
    }

    open fun setCommentsEnabled(enabled: Boolean) {
        // `viewHolder` may be null, for example before the comment view is created. In that case
        // the call does nothing.
        commentView.viewHolder?.setSendEnabled(enabled)
    }

    open fun setEmojiList(emojiList: List<EmojiData>) {
        fireButtonDelegate.setEmojiList(emojiList)
    }

    open fun setListState(listState: EmojiPanel.ListState) {
        fireButtonDelegate.setListState(listState)
    }

    open fun setLikesCount(count: Int) {
        // The count is shown as a plain decimal, e.g. 1200 appears as "1200".
        binding.fireAmountText.text = count.toString()
    }

    open fun setButtonOverlayVisible(visible: Boolean) {
        binding.buttonOverlay.setVisible(visible)
    }

    open fun showEmojiSentMark(emojiName: String) {
        // The emoji name is inserted into the localized format string.
        DefaultBackground.showEmojiSentToast(requireContext(), resources.getString(R.string.emoji_mark_sended, emojiName))
    }

    open fun showFireSentMark() {
        DefaultBackground.showFireSentToast(requireContext(), R.string.fire_mark_sended)
    }

    open fun showCommentSent() {
        showToastRes(R.string.broadcast_live_comment_sended)
    }

    open fun updateEmojiState(emojiTag: String, state: EmojiPanel.EmojiItemState) {
        fireButtonDelegate.updateEmojiState(emojiTag, state)
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first.
        presenter.stopInteractor()
    }


    companion object {
        /**
         * Read by `createPresenter`; if the key is missing, the broadcast id is 0.
         */
        internal const val EXTRA_BROADCAST_ID = "EXTRA_BROADCAST_ID"

    }

    /**
     * Наружу БЕЗ REx
     */

    fun attachLive() {
        // `attachLive`, `detachLive` and `stopLive` simply forward to the presenter. Calling any
        // of them builds the presenter if it does not exist yet.
        presenter.stopControls()
    }

    fun detachLive() {
        presenter.resetInteractor()
    }

    fun stopLive() {
        presenter.hideControls()
    }


    /**
     * Declared inner so it can reach `presenter` and pass the fragment as the `rxTrackable`.
     */
    private inner class FireButtonDelegate(
            activity: FragmentActivity,
            rippleIdle: RippleBackground,
            ripplePush: FrameLayout,
            rippleShowEmoji: CircleAnimationBackground,
            fireButton: ImageView,
            disableButtonOverlay: View
    ) : EmojiButtonAnimator(
            activity = activity,
            idleAnimation = rippleIdle,
            rippleAnimationPushContainer = ripplePush,
            animationShowEmoji = rippleShowEmoji,
            button = fireButton,
            btnOverlay = disableButtonOverlay,
            rxTrackable = this@BroadcastLiveFragment
    ) {

        override fun onButtonAction(action: Int) {
            // Action 0 calls `startButton` and action 1 calls `stopButton`; any other value is
            // ignored.
            when (action) {
                0 -> presenter.startButton()
                1 -> presenter.stopButton()

            }
        }

        override fun onEmojiPushed(emojiData: EmojiData) {
            presenter.pushEmoji(emojiData)
        }

        override fun onEmojiReleased(emojiData: EmojiData, shouldSelect: Boolean) {
            // The `shouldSelect` flag from the release is passed through unchanged.
            presenter.selectEmoji(emojiData, shouldSelect)
        }
    }

}
