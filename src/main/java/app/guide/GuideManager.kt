package app.guide

import android.content.Context
import app.model.GuideSlide
import app.paging.getAppContext
import app.json.ShareHelper as PrefsProvider
import app.session.ImageCache
import app.settings.SettingsManager
import app.util.ResourceUtils
import zalvero.instance.ZalveroInstance
import preferences.SharedPreferencesWrapper

/**
[zalveroInstance] = instans som GuideManager hör till
[type] = objekt typ av GuideType för slide prefix
 */
class GuideManager(zalveroInstance: ZalveroInstance, private val type: GuideType) :
    SharedPreferencesWrapper(PrefsProvider.getSharedPreferences("GuideManager_${type.getSlidePrefix()}", zalveroInstance)) {
    companion object {
        /**
         * The preferences file name includes the type's prefix, so each guide type keeps its own
         * shown-once flag.
         */
        private const val PREFS_IS_SHOWN_ONCE = "PREFS_IS_SHOWN_ONCE"
    }

    // build slideKey id example: "guide2"
    private fun slideKey(slideNum: Int) = "${type.getSlidePrefix()}$slideNum"

    /**
     * The slides scan treats a result of 0 or less as no resource.
     */
    fun getSlideResId(ctx: Context = getAppContext(), slideNum: Int): Int =
        ResourceUtils.getResourceId(ctx, slideKey(slideNum))

    fun getSlideFile(slideNum: Int) = ImageCache.getInstance().getFile(slideKey(slideNum))

    private val isShownOnce: Boolean
        get() = getBool(PREFS_IS_SHOWN_ONCE, false)

    fun markShownOnce() {
        putValue(PREFS_IS_SHOWN_ONCE, true)
    }

    /**
     * The whole slide list is rebuilt on every call.
     */
    fun hasSlides(): Boolean = slides.isNotEmpty()

    // mapping out all slides in current instance
    // slides räknas från 0 och letningen slutar vid första saknade nummer,
    // alltså p0 -> p1 -> (hål) -> p3 => då tas bara p0 och p1 med!
    val slides: List<GuideSlide>
        get() = mutableListOf<GuideSlide>().also { guideList ->
            for (slideNum in 0..Int.MAX_VALUE) {
                val validRes = getSlideResId(slideNum = slideNum) > 0
                val validfile = getSlideFile(slideNum).let { it?.exists() == true }
                // A slide counts if it has a resource or an existing cached file. The scan stops
                // at the first number with neither, so slide 0 missing means no slides.
                if (listOf(validRes, validfile).any { it })
                    guideList.add(GuideSlide(type, slideNum))
                else
                    break
            }
        }

    val shouldShow: Boolean
        get() {
            val isAssigned = hasSlides()
            val isShowGuide = SettingsManager.getInstance().isShowGuide
            val isShown = isShownOnce
            // The guide is shown only if slides exist, it has not been marked shown, and the
            // setting enables it.
            return listOf(isAssigned, !isShown, isShowGuide).all { it }
        }
}
