package app.network2

// Services of this package under the names some callers use.

/** The media box (fire) service. */
typealias FireApiManager = MediaBoxService

/** The protobrain (tags, streams, fragments) repository. */
typealias ApiRepository = ProtobrainRepository

/** The app's API manager. */
typealias ZalveroApiManager = ApiManager
