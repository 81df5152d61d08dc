package loader

/** A source of entities for a list, under the name the event loaders use. */
typealias Generator<Params> = app.generator.Generator<Params>
