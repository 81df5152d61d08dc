/*
 * List item showing an event's progress: place name, user avatar, a status label, a pulsing dot
 * and a progress bar tinted with the event's color. bindData stores the binding, caches the
 * progress-fill and badge-stroke drawables, colors them, fills the fields and then calls
 * updateStats2. updateStats2 derives the status from the progress percent and recolors through
 * applyGradientColor and applyColor. A 30-second interval subscription created with the item also
 * calls updateStats2 on the main thread, doing nothing until a binding exists. createAction picks
 * the click action from the IS_CLICKABLE param, the parent type and the fire settings.
 */
package app.event.ui

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import app.action2.ActionFactory
import app.component.BaseComponent
import app.databinding.ProgressItemBinding
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.events.ui.FireComponent
import app.json.BadgeUtils
import app.json.ShareHelper
import app.json.ThemeColors
import app.colors.ThemeManager
import app.res.ColorIds
import app.res.DimenRes
import app.res.LayoutIds
import app.res.StringResources
import app.session.FireAchievements
import app.session.TagManager
import app.settings.SettingsManager
import app.ui.holder2.BaseViewHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class EventCountdownItem(
    obj: EntryObject<*, *>,
    parent: BaseComponent
) : BaseListItem(obj, parent) {

    /**
     * Null until bindData runs; updateStats2 returns early while it is null.
     */
    private var binding: ProgressItemBinding? = null
    /** The component params (IS_CLICKABLE, IS_ON_AIR_VISIBLE) are read from the component object. */
    private val idHelper get() = componentObject
    private fun getParentContainer() = parentComponent
    private val eventInfo = ShareHelper.normalizeEvent(entity)
    /**
     * The first related "place" and "user" entities, or null when there are none; a null user
     * makes AvatarBinder show the application branding instead.
     */
    private val placeInfo = entity.getRelatedByType("place").firstOrNull()
    private val userInfo = entity.getRelatedByType("user").firstOrNull()
    /**
     * Defaults to true when the param is absent; it gates createAction and is also written into
     * the binding's loading flag.
     */
    private val clickable = idHelper.getBoolean("IS_CLICKABLE", true)
    private val featureFlags = TagManager.getInstance()
    private val appSettings = SettingsManager.getInstance()

    /**
     * Cached inner drawables, resolved once per item and reused by later bindings; the null-safe
     * calls in applyColor skip any that are still unresolved.
     */
    private var progressGradient: GradientDrawable? = null
    private var strokeGradient: GradientDrawable? = null

    // Refreshes the event status every 30 seconds
    private val timerSubscription = Observable
        .interval(30, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { updateStats2() }

    private fun initProgressDrawable() {
        if (progressGradient == null) {
            // Requires progressDrawable to be a LayerDrawable with an android.R.id.progress
            // ClipDrawable layer wrapping a GradientDrawable, otherwise the casts throw.
            val drawable = (binding?.progressBar?.progressDrawable as? LayerDrawable)!!
            val clipDrawable = drawable.findDrawableByLayerId(android.R.id.progress) as ClipDrawable
            progressGradient = BadgeUtils.getClipInnerDrawable(clipDrawable) as GradientDrawable
        }
    }

    private fun initStrokeDrawable() {
        if (strokeGradient == null) {
            val background = binding?.badgeImage?.background
            // A background that is not a GradientDrawable leaves strokeGradient null, so stroke
            // coloring is skipped.
            strokeGradient = background as? GradientDrawable
        }
    }

    /**
     * Fades alpha from 1 to 0 over 700 ms and back, repeating until updateStats2 clears the view's
     * animation.
     */
    private fun startPulse(view: View) {
        AlphaAnimation(1f, 0f).apply {
            interpolator = AccelerateInterpolator()
            duration = 700
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }.let { view.startAnimation(it) }
    }

    private fun applyColor(color: Int) {
        val eventEntity = entity
        val isComplete = ShareHelper.getEventProgressPercent(eventEntity) == 100
        val isCurrent = featureFlags.getBooleanForEntity(eventEntity, "IS_CURRENT_EVENT", false)
        // A finished event that is not the current one is shown in grey
        val isGray = !isCurrent && isComplete
        val strokeWidth = context.resources.getDimensionPixelSize(
            DimenRes.fire_user_background_stroke_width
        )

        // Grey case uses fire_grey for the count and stroke and fire_dark_grey for the progress
        // fill; the return stops the passed color from overwriting them.
        if (isGray) {
            val grayColor = ContextCompat.getColor(context, ColorIds.fire_grey)
            val darkGrayColor = ContextCompat.getColor(context, ColorIds.fire_dark_grey)
            binding?.setFirstCount(grayColor)
            strokeGradient?.setStroke(strokeWidth, grayColor)
            progressGradient?.setColor(darkGrayColor)
            return}

        binding?.setFirstCount(color)
        strokeGradient?.setStroke(strokeWidth, color)
        progressGradient?.setColor(color)
    }

    private fun updateStats2() {
        val currentBinding = binding ?: return
        val eventEntity = entity
        val prog = ShareHelper.getEventProgressPercent(eventEntity)
        // Status from the percent: 0 is soon, 1..99 is on air, and 100 is expired unless the event
        // is flagged current, which counts as on air. Values outside 0..100 set no label, leaving
        // the previous text.
        val isOnAir = prog in 1..99
        val isEnd = prog == 100
        val isOfferPeriod = prog == 0
        val isEndGreen = isEnd && featureFlags.getBooleanForEntity(eventEntity, "IS_CURRENT_EVENT", false)
        val needStartAnim = isOnAir || isEndGreen

        when {
            needStartAnim -> currentBinding.setSecondText(context.getString(StringResources.on_air))
            isEnd -> currentBinding.setSecondText(context.getString(StringResources.expired))
            isOfferPeriod -> currentBinding.setSecondText(context.getString(StringResources.soon))
            else -> {}
        }

        // Clearing first keeps at most one pulse running and stops the dot once the event leaves
        // the on-air state.
        currentBinding.statusView.circle.clearAnimation()
        if (needStartAnim) {
            startPulse(currentBinding.statusView.circle)
        }

        currentBinding.setSecondCount(prog)
        currentBinding.progressBar.invalidate()
        applyGradientColor(currentBinding)
    }

    private fun applyGradientColor(binding: ProgressItemBinding) {
        // Without normalized event info nothing changes, so the theme start color applied in
        // bindData stays.
        eventInfo?.let { gradient ->
            val gradientColor = ThemeColors.readColor(
                gradient,
                "colorHEX",
                ThemeManager.getInstance().getColor2(ThemeManager.ColorType.GRADIENT_START_COLOR)
            )
            // Uses the event's colorHEX value, or the theme gradient start color when it cannot be
            // read.
            applyColor(gradientColor)
        }
    }

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, isPrepareResource: Boolean) {
        super.bindData(ctx, parentHolder, bundle, isPrepareResource)
        val currentBinding = parentHolder.typedBinding as ProgressItemBinding
        binding = currentBinding

        initProgressDrawable()
        initStrokeDrawable()

        // The theme color is applied first; the updateStats2 call at the end replaces it with the
        // event color when eventInfo exists.
        val startColor = ThemeManager.getInstance().getColor2(ThemeManager.ColorType.GRADIENT_START_COLOR)
        applyColor(startColor)

        currentBinding.apply {
            dataItem = entity
            selectedItem = userInfo
            enabledState = idHelper.getBoolean("IS_ON_AIR_VISIBLE", false)
            loading = clickable
            titleText.text = placeInfo?.getString("name") ?: ""
        }
        // Sets the name and avatar, or the application branding when no user is related.
        AvatarBinder.bind(context, userInfo, currentBinding)
        updateStats2()
    }

    override fun createAction(): ActionObject? {
        val eventEntity = entity
        val isFire = appSettings.isFireModuleEnabled2()
        val isOff = appSettings.isFireStateDisabled2()
        val isParentFire = getParentContainer() is FireComponent

        // Non-clickable items and items inside a FireComponent get no action.
        return if (clickable && !isParentFire) {
            when {
                // With the fire module enabled and not disabled, the event revision is recorded as
                // the fire event id before the card action is returned.
                isFire && !isOff -> {
                    FireAchievements.getInstance().setFireEventId(eventEntity.revision)
                    ActionFactory.entityCardAction(eventEntity)
                }
                else -> ActionFactory.entityAction(eventEntity, context.getString(StringResources.event_title))
            }
        } else null
    }

    override fun onResume() {
        super.onResume()
        timerSubscription.dispose()
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(
            LayoutIds.component_nearest_event_list_item,
            parent,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        updateStats2()
    }
}
