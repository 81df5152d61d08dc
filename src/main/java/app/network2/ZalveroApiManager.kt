package app.network2

/** The app's API manager, under the name some callers import it by. */
typealias ZalveroApiManager = ApiManager
