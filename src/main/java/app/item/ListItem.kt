package app.item

/**
 * A row that shows a post by its author line.
 */
typealias ListItem = AuthorInfo
