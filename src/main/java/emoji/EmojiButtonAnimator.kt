/*
 * Animates a push button and a fan of emoji image views around it. Button touch actions are
 * deduplicated and handed to the subclass, which then calls setState, setListState and
 * updateEmojiState to pick ripple, scale, shake and fade animations. setEmojiList builds the
 * floating menu, the per-index views and launch animators, and the animation handler, so it has to
 * run before the list or emoji states can act on anything. Index-keyed maps tie each menu position
 * to its view, its animator and its current EmojiData, and a tag cache resolves data tags back to
 * views.
 */
package emoji

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.R
import app.disposable.Trackable
import app.disposable.addTo
import app.fire2.EmojiPanel
import biz.i20.fire_android.widget.circleanimationshadow.CircleAnimationBackground
import biz.i20.fire_android.widget.ripplebackground.RippleBackground
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.daimajia.easing.Glider
import com.daimajia.easing.Skill
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu
import emoji.animation.EmojiAnimationHandler
import emoji.model.EmojiData
import logging.Logger
import orientation2.ScreenSettings
import io.reactivex.Completable
import ui.animation.scaleAnimation
import ui.animation.timedScaleAnimation
import ui.events.touchesOf
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Subclasses supply the three callbacks, and every touch subscription is added to rxTrackable.
 */
abstract class EmojiButtonAnimator(
    private val activity: Activity,
    private val idleAnimation: RippleBackground,
    private val rippleAnimationPushContainer: ViewGroup,
    private val animationShowEmoji: CircleAnimationBackground,
    private val button: View,
    private val btnOverlay: View,
    private val rxTrackable: Trackable
) {
    /**
     * Created on first use and then shared by every state that subscribes to it; it shrinks the
     * button and the idle ripple to 0.6 together.
     */
    private val pushedAnimation: Completable by lazy {
        scaleAnimation(button, 0.6f)
            .mergeWith(scaleAnimation(idleAnimation, 0.6f))
    }

    /**
     * Returns both views to full scale and is reused by the idle, clicked, disabled, select and
     * list-showing paths.
     */
    private val releasedAnimation: Completable by lazy {
        timedScaleAnimation(button, 1f, 100)
            .mergeWith(timedScaleAnimation(idleAnimation, 1f, 100))
    }
    /**
     * Stays null until the first setEmojiList, and being non-null is what stops the menu from
     * being built again.
     */
    private var rippleEffect: FloatingActionMenu? = null

    /**
     * Keyed by menu index, like emojiViews and emojiTags.
     */
    private val emojiAnimators: HashMap<Int, Animator> = HashMap()
    /**
     * Cleared and refilled on each setEmojiList, so an index past the new list has no data and
     * touches on it report nothing.
     */
    private val emojiTags: HashMap<Int, EmojiData> = HashMap()

    /**
     * Survives list changes, because the views are created only with the menu.
     */
    private val emojiViews: HashMap<Int, ImageView> = HashMap()
    /**
     * Filled lazily by findEmojiView and cleared on each list change, since a tag may sit at a
     * different index in the new list.
     */
    private val emojiViewsByTag: HashMap<String, View> = HashMap()

    /**
     * Assigned only when the menu is first built in setEmojiList.
     */
    private lateinit var buttonEmojiAnimationHandler: EmojiAnimationHandler

    init {
        // distinctUntilChanged forwards a run of identical actions once, so DOWN, MOVE, MOVE, UP
        // arrives as DOWN, MOVE, UP; actions while disabled are dropped but still count for that
        // comparison.
        touchesOf(button)
            .map { it.action }
            .distinctUntilChanged()
            .subscribe(
                {
                    if (button.isEnabled) {
                        onButtonAction(it)
                    }
                },
                Logger::error
            )
            .addTo(rxTrackable)
    }

    abstract fun onButtonAction(action: Int)
    abstract fun onEmojiPushed(emojiData: EmojiData)
    abstract fun onEmojiReleased(emojiData: EmojiData, isInside: Boolean)

    /**
     * Runs on the UI thread through setListState.
     */
    private fun handleListState(listState: EmojiPanel.ListState) {
        when (listState) {
            EmojiPanel.ListState.SHOWING -> {
                // SHOWING stops the shakes and opens the menu only after the release scale
                // completes.
                startEmojiShakeAnimations(false)
                releasedAnimation.subscribe {
                    showEmoji()
                }
            }
            EmojiPanel.ListState.MARKED -> {
                startEmojiShakeAnimations()
            }
            else -> {
                // Any other state ends the shakes and closes the menu.
                startEmojiShakeAnimations(false)
                showEmoji(false)
            }
        }
    }

    private fun showEmoji(show: Boolean = true) {
        // The isOpen checks keep open and close from being called twice, and errors from the menu
        // are logged instead of thrown.
        try {
            rippleEffect?.let {
                if (show) {
                    if (!it.isOpen()) {
                        it.open(true)
                    }
                } else {
                    if (it.isOpen()) {
                        it.close(true)
                    }
                }
            }
        } catch (iex: Exception) {
            Logger.error(iex)
        }
    }

    /**
     * Passing false calls end(), which jumps each launch animator to its final values; for the
     * launch set that is zero offset and zero rotation.
     */
    private fun startEmojiShakeAnimations(start: Boolean = true) {
        if (start) {
            for ((_, value) in emojiAnimators) {
                value.start()
            }
        } else {
            for ((_, value) in emojiAnimators) {
                value.end()
            }
        }
    }

    private fun startClickedAnimations() {
        // Each click adds a fresh ripple view, which removes itself when it ends or is cancelled.
        createClickRippleAnimator().start()
        idleAnimation.stopRipple()
        animationShowEmoji.stop()
        releasedAnimation.subscribe()
    }

    private fun startIdleAnimations() {
        idleAnimation.startRipple()
        animationShowEmoji.stop()
        releasedAnimation.subscribe()
    }

    private fun startPushAnimations() {
        pushedAnimation.subscribe()
    }

    private fun startSelectEmojiAnimations() {
        idleAnimation.stopRipple()
        animationShowEmoji.start()
        releasedAnimation.subscribe()
    }


    /**
     * On a cache miss it scans emojiTags for the tag; if several indexes share it, the last one
     * iterated wins, and a tag with no view is not cached, so the scan repeats.
     */
    private fun findEmojiView(emojiTag: String): View? {
        if (!emojiViewsByTag.containsKey(emojiTag)) {
            for ((emojiViewTag, _) in emojiTags.filterValues { it.emojiTag == emojiTag }) {
                val emojiView = emojiViews[emojiViewTag]
                if (emojiView != null) {
                    emojiViewsByTag[emojiTag] = emojiView
                }
            }
        }
        return emojiViewsByTag[emojiTag]
    }

    /**
     * emojiId is the menu index, and the touch handler reads the data for that index when the
     * event arrives, so replacing the list changes what this view reports.
     */
    private fun getEmoji(emojiId: Int): ImageView = ImageView(activity).also { emojiView ->
        val emojiSize = activity.resources.getDimensionPixelSize(R.dimen.emoji_circle_size)
        emojiView.layoutParams = ViewGroup.LayoutParams(emojiSize, emojiSize)

        touchesOf(emojiView).subscribe(
            { onEmojiTouch(emojiId, emojiView, it) },
            Logger::error
        ).addTo(rxTrackable)
    }

    /**
     * DOWN reports a push and UP a release inside; every other action, such as MOVE or CANCEL,
     * checks whether the touch left the view.
     */
    private fun onEmojiTouch(emojiId: Int, emojiView: ImageView, it: MotionEvent) {
        when (it.action) {
            MotionEvent.ACTION_DOWN ->
                emojiTags[emojiId]?.let {

                    onEmojiPushed(it)
                }
            MotionEvent.ACTION_UP -> {
                emojiTags[emojiId]?.let {
                    onEmojiReleased(it, true)
                }
            }
            else -> {
                // Bounds are in parent coordinates, and event x and y are view-local, so left and
                // top are added: a view at left 100, width 40, touched at x 50 gives 150, outside
                // 100..140, and reports a release outside on every such event.
                val containerBounds = Rect(
                    emojiView.left,
                    emojiView.top,
                    emojiView.right,
                    emojiView.bottom
                )
                val inButton = containerBounds.contains(
                    (emojiView.left + it.x.toInt()),
                    (emojiView.top + it.y.toInt())
                )
                if (!inButton)
                    emojiTags[emojiId]?.let {
                        onEmojiReleased(it, false)
                    }
            }
        }
    }

    /**
     * Angle is in degrees and cos and sin split the translation radius into x and y; at 270
     * degrees x is about 0 and y is minus the radius, which is straight up on screen.
     */
    private fun createEmojiLaunchAnimator(emoji: View, angle: Int): Animator {
        val emojiAnimatorEndSet = AnimatorSet()
        val emojiAnimatorMainSet = AnimatorSet()

        val totalDuration: Long = EmojiPanel.animationMillis
        val translationPixels = activity.resources.getDimension(R.dimen.emoji_circle_animation_translation)
        val angleAsRadians = Math.toRadians(angle.toDouble())
        val translationY = sin(angleAsRadians) * translationPixels
        val translationX = cos(angleAsRadians) * translationPixels


        var emojiTranslationY: ValueAnimator =
            ObjectAnimator.ofFloat(emoji, View.TRANSLATION_Y, 0.0f, translationY.toFloat()
            )
        emojiTranslationY = Glider.glide(
            Skill.ExpoEaseOut, totalDuration.toFloat() / 2,
            emojiTranslationY
        )
        // One reversed repeat brings the emoji back to its start, so each axis runs out and back.
        emojiTranslationY.repeatCount = 1
        emojiTranslationY.repeatMode = ValueAnimator.REVERSE


        var emojiTranslationX: ValueAnimator =
            ObjectAnimator.ofFloat(emoji, View.TRANSLATION_X, 0.0f, translationX.toFloat()
            )

        emojiTranslationX = Glider.glide(
            Skill.ExpoEaseOut, totalDuration.toFloat() / 2,
            emojiTranslationX
        )
        emojiTranslationX.repeatCount = 1
        emojiTranslationX.repeatMode = ValueAnimator.REVERSE

        emojiAnimatorMainSet.playTogether(
            emojiTranslationX,
            emojiTranslationY
        )
        // AnimatorSet applies this duration to both translations, so with the reverse repeat the
        // move lasts about totalDuration, matching the rotation.
        emojiAnimatorMainSet.duration = totalDuration / 2

        // Rotation wobbles to -45, then 45, and back to 0 over the full duration.
        val emojiRotation =
            ObjectAnimator.ofFloat(emoji, View.ROTATION, 0f, -45f, 45f, 0f).apply {
                duration = totalDuration
            }

       emojiAnimatorEndSet.playTogether(emojiAnimatorMainSet,emojiRotation)

        return emojiAnimatorEndSet
    }

    /**
     * With a single value, ObjectAnimator starts from the current translation and alpha, so the
     * emoji rises by the dimension and fades out over 500 ms.
     */
    private fun createEmojiFadeAnimator(emoji: View): Animator {
        val translationPixels = -activity.resources.getDimension(R.dimen.emoji_fade_animation_translation)

        val emojiTranslation =  ObjectAnimator.ofFloat(emoji, View.TRANSLATION_Y,translationPixels)

        val fadeOut = ObjectAnimator.ofFloat(emoji, View.ALPHA, 0f)

        val fade = AnimatorSet()

        fade.playTogether(emojiTranslation,fadeOut)
        fade.duration = 500

        return fade
    }


    private fun createClickRippleAnimator(): Animator {
        val resources = activity.resources

        // The highlight colour from ScreenSettings replaces the resource colour when that feature
        // is enabled.
        val rippleColor = if (ScreenSettings.isFeatureEnabled)
            ScreenSettings.highlightColor
        else
            ContextCompat.getColor(activity, R.color.fire_button_ripple)

        val rippleRadius = resources.getDimension(R.dimen.fire_button_click_ripple_radius)
        val animationDurationMillis = TimeUnit.SECONDS.toMillis(1)


        val fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = rippleColor
        }

        // The view is 2 × radius square and centred, and the scale to 2 makes the drawn circle
        // reach 4 × radius across while it fades.
        val layoutParams = FrameLayout.LayoutParams(
            (rippleRadius * 2).toInt(),
            (rippleRadius * 2).toInt()
        )
        layoutParams.gravity = Gravity.CENTER

        val set = AnimatorSet()
        set.duration = animationDurationMillis
        set.interpolator = AccelerateDecelerateInterpolator()

        val animators = ArrayList<Animator>()

        val rippleView = EmojiRippleView(activity, fillPaint)
        // The view is added here when the animator is built, before start is called.
        rippleAnimationPushContainer.addView(rippleView, layoutParams)

        animators.add(ObjectAnimator.ofFloat(rippleView, View.SCALE_X, 1.0f, 2.0f))
        animators.add(ObjectAnimator.ofFloat(rippleView, View.SCALE_Y, 1.0f, 2.0f))
        animators.add(ObjectAnimator.ofFloat(rippleView, View.ALPHA, 1.0f, 0.0f))
        set.playTogether(animators)

        rippleView.apply {
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    rippleAnimationPushContainer.removeView(this@apply)
                }

                override fun onAnimationCancel(animation: Animator?) {
                    rippleAnimationPushContainer.removeView(this@apply)
                }

                override fun onAnimationStart(animation: Animator?) {}
            })
        }

        return set
    }

    /**
     * Draws a circle whose radius is half the smaller side, centred at (r, r), which is the middle
     * only when the view is square.
     */
    @SuppressLint("ViewConstructor")
    private class EmojiRippleView constructor(context: Context, private val paint: Paint) :
        View(context) {

        init {
            visibility = VISIBLE
        }

        override fun onDraw(canvas: Canvas) {
            val drawableSize = min(width, height) / 2
            canvas.drawCircle(
                drawableSize.toFloat(),
                drawableSize.toFloat(),
                drawableSize.toFloat(),
                paint
            )
        }
    }

    /**
     * Scales to 1.3 when up and back to 1.0 otherwise, starting from the current scale so an
     * interrupted scale continues smoothly.
     */
    private fun createEmojiScaleAnimator(emoji: View, up: Boolean): Animator {
        val scale = if (up) 1.3f else 1.0f
        val scaleX = ObjectAnimator.ofFloat(emoji, View.SCALE_X, scale)
        val scaleY = ObjectAnimator.ofFloat(emoji, View.SCALE_Y, scale)

        val scaleEmoji = AnimatorSet()
        scaleEmoji.playTogether(
            Glider.glide(Skill.BackEaseOut, 200f, scaleX),
            Glider.glide(Skill.BackEaseOut, 200f, scaleY)
        )
        return scaleEmoji
    }


    fun setState(state: EmojiPanel.ButtonState) {
        Logger.debug("State: $state")
        // The button is enabled on every call, so only DISABLED leaves it disabled.
        enableButton()
        when (state) {
            EmojiPanel.ButtonState.IDLE -> startIdleAnimations()
            // PUSHED only shrinks, and the next state's release scale restores size.
            EmojiPanel.ButtonState.PUSHED -> startPushAnimations()
            EmojiPanel.ButtonState.CLICKED -> startClickedAnimations()
            EmojiPanel.ButtonState.DISABLED -> {
                disableButton()
                animationShowEmoji.stop()
                releasedAnimation.subscribe()
            }
            EmojiPanel.ButtonState.SELECT_EMOJI -> startSelectEmojiAnimations()
        }
    }

    fun setEmojiList(emojiList: List<EmojiData>) {

        emojiTags.clear()
        emojiViewsByTag.clear()

        val numberOfEmojis = emojiList.size
        // The menu spans 210 to 330 degrees and gets as many views as the first list has; later
        // lists reuse those views.
        if (rippleEffect == null) {
            buttonEmojiAnimationHandler = EmojiAnimationHandler()
            val builder =
                FloatingActionMenu.Builder(activity)
                    .attachTo(button)
                    .setStartAngle(210)
                    .setEndAngle(330)
                    .setRadius(activity.resources.getDimensionPixelSize(R.dimen.emoji_circle_radius))
                    .setAnimationHandler(buttonEmojiAnimationHandler)

            // Each emoji view is added to the menu and gets a launch animation fanned out from 210 degrees
            emojiList.indices.asSequence().map(::getEmoji).forEachIndexed { index, emojiView ->
                builder.addSubActionView(emojiView)
                // Index 2 gives 270 degrees, so the third emoji launches straight up, and five
                // emojis cover 210 to 330.
                emojiAnimators[index] = createEmojiLaunchAnimator(emojiView, 210 + (30 * index))
                emojiViews[index] = emojiView
            }
            rippleEffect = builder.build()

        }

        // Each position gets its new data and loads its picture through Glide, showing a
        // placeholder until the image arrives.
        emojiList.forEachIndexed { ix, emojiData ->
            emojiTags[ix] = emojiData
            val requestOptions: RequestOptions = RequestOptions()
                .placeholder(R.drawable.ic_user_label_mine)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()

            Glide
                .with(activity)
                .load(emojiData.pictureUri)
                .apply(requestOptions)
                .into(emojiViews[ix]!!)
        }

        // All views are shown first and then positions past the list are hidden; for example, five
        // views with a three-item list hide indexes 3 and 4.
        emojiViews.forEach { (_, emojiView) -> emojiView.visibility = View.VISIBLE }
        (numberOfEmojis until emojiViews.size).forEach { noUse ->
            emojiViews[noUse]?.visibility = View.GONE
        }
    }

    fun setListState(listState: EmojiPanel.ListState) {
        // Posting to the UI thread lets callers on any thread change the list state.
        activity.runOnUiThread { handleListState(listState) }
    }

    fun updateEmojiState(emojiTag: String, state: EmojiPanel.EmojiItemState) {
        // An unknown tag or an unbuilt menu makes this a no-op.
        findEmojiView(emojiTag)?.let {
            when (state) {
                EmojiPanel.EmojiItemState.SELECTED -> createEmojiScaleAnimator(it, true).start()
                EmojiPanel.EmojiItemState.UNSELECTED -> createEmojiScaleAnimator(it, false).start()
                EmojiPanel.EmojiItemState.CLICKED -> {
                    // The handler is told before the fade starts and again when it ends or is
                    // cancelled.
                    buttonEmojiAnimationHandler.onFadeStarted(it)
                    createEmojiFadeAnimator(it).apply {
                        addListener(object : Animator.AnimatorListener {

                            override fun onAnimationEnd(animation: Animator?) =
                                buttonEmojiAnimationHandler.onFadeFinished(it)

                            override fun onAnimationRepeat(animation: Animator?) {}

                            override fun onAnimationCancel(animation: Animator?) =
                                buttonEmojiAnimationHandler.onFadeFinished(it)

                            override fun onAnimationStart(animation: Animator?) {}
                        })
                    }.start()
                }
            }
        }
    }

    /**
     * The overlay is shown while the button is disabled and hidden by enableButton.
     */
    fun disableButton() {
        button.isEnabled = false
        btnOverlay.visibility = View.VISIBLE
    }

    fun enableButton() {
        button.isEnabled = true
        btnOverlay.visibility = View.GONE
    }
}
