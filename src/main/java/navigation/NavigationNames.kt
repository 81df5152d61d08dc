package navigation

/** The screen router of the act and comment screens (Cicerone). */
typealias Router = ru.terrakok.cicerone.Router
