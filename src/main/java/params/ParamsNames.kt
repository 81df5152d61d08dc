package params

/** A screen component entry, as the playback screen takes it. */
typealias Builder<T, R> = app.entity5.EntryObject<T, R>
