package feature

import orientation2.ScreenSettings

/** The feature switch that list items consult before letting a guest act (the app's feature flag). */
object FeatureToggles {
    fun isEnabled(): Boolean = ScreenSettings.isFeatureEnabled
}
