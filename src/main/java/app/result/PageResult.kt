package app.result

/** The page result under the package these callers import it from. */
typealias PageResult<T> = app.paging.PageResult<T>
