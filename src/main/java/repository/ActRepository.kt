package repository

/** The act API (act info, share link, auth check) that the online broadcast screen loads from. */
typealias ActRepository = go.ContentRepositoryImpl
