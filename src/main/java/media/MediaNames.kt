package media

/** File helpers (mime type of a file, ...), as the API client names them. */
typealias FileUtil = app.events2.FileUtils
