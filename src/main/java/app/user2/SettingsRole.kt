package app.user2

/** A role as the settings list it ("roles" of the instance settings). */
typealias SettingsRole = Role
