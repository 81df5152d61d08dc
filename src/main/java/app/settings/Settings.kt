package app.settings

/** The instance settings, as the registration form names them. */
typealias Settings = SettingsManager
