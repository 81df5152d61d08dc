package host

/** A model whose properties live in the app's preferences (Kotpref), as the access screens name it. */
typealias ComponentHost = app.storage.ComponentHost
