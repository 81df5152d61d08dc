package app.profile2

import app.config.UserPointsSettings

/** A total over all categories is shown only when the settings hold the "all" category. */
internal val UserPointsSettings.isEnabled: Boolean get() = hasAllCategory
