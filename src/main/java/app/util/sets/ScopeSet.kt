package app.util.sets

/** An insertion-ordered set of scopes without duplicates. */
typealias ScopeSet<T> = LinkedHashSet<T>
