package app.comment2

/** The flags of a comment component, as its hosts name them. */
typealias CommentConfig = Config
