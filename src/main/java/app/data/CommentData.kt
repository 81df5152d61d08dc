package app.data

/** An observable comment text that layouts bind to. */
typealias CommentData = app.state.ComposeText
