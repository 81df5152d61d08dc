package app.type.match

/** Matches the content types that a generated collection holds. */
typealias ContentTypeMatcher = TypeMatcher
