package config

import app.settings.SettingsManager
import model.FormField

/**
 * The configuration the server sends for the app, as the profile editor reads it.
 */
class ConfigManager(private val settings: SettingsManager) {

    /** The fields of the user profile form (the server's user settings fields). */
    val profileFields: List<FormField> get() = settings.entityFunctions

    companion object {
        /** The configuration of the current instance. */
        fun get() = ConfigManager(SettingsManager.getCurrent())
    }
}
