package lifecycle

/** The app state manager, under the name the pickers use for its session calls. */
typealias LifecycleManager = app.session.AppStateManager
