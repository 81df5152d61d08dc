package app.guide

import app.instances.ZalveroInstanceCache
import zalvero.instance.ZalveroInstance

/**
 * [zalveroInstance] = ZalveroInstance för vilken manager tilldelas
 * [getCurrent] = GuideManagerFactory för cuurent instance
 */
class GuideManagerFactory(private val zalveroInstance: ZalveroInstance) {
    /**
     * The companion accessors delegate to the factory cached for the current instance.
     */
    companion object : ZalveroInstanceCache<GuideManagerFactory>(::GuideManagerFactory) {
        fun forType(type: GuideType) = getCurrent().forType(type)
        val zalveroManager get() = getCurrent().zalveroManager
        val punchManager get() = getCurrent().punchManager
        val questionManager get() = getCurrent().questionManager
    }

    fun forType(type: GuideType) = GuideManager(zalveroInstance, type)
    /**
     * Each access builds a new GuideManager. The shown-once flag lives in preferences, so new
     * managers see the same state.
     */
    val zalveroManager get() = GuideManager(zalveroInstance, GuideType.ZALVERO)
    /**
     * The punch manager uses the FIRE guide type.
     */
    val punchManager get() = GuideManager(zalveroInstance, GuideType.FIRE)
    val questionManager get() = GuideManager(zalveroInstance, GuideType.QUESTION)

    /** Whether the question guide (opened from the lists' question icon) has slides to show. */
    val isEnabled: Boolean get() = questionManager.hasSlides()
}
