package app.model

/** The page result, under the name some callers import it by. */
typealias PageResult<T> = app.paging.PageResult<T>
