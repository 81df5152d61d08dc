package forms

/** A part shown inside a frame with the favorite toggle beside it. */
typealias FormPart = app.bookmark.FavoritePartComponent
