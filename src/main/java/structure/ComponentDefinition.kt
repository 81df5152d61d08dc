package structure

/** The screen component's definition (the entry object a component is built from). */
typealias ComponentDefinition<T, R> = app.entity5.EntryObject<T, R>
