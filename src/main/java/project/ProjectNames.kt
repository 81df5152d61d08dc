package project

// The project endpoints' responses, as the API client names them.

/** project/info: menus, screens, components and settings. */
typealias ProjectInfo = app.config.SettingsResponse

/** project/status. */
typealias ProjectStatus = app.config.StatusResponse

/** user/agreement: the user's personal-data agreement. */
typealias UserAgreement = app.config.UserPersonalData
