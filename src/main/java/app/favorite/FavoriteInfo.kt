package app.favorite

/** The favorite state of one entity, as the favorite endpoint returns it. */
typealias FavoriteInfo = FavoriteItem
