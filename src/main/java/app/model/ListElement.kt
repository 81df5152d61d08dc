package app.model

/** An element of a lazily computed list (see app.lazy.LazyList). */
interface ListElement
