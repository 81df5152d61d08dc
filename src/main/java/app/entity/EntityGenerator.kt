package app.entity

import app.entity5.Entity
import io.reactivex.Observable
import app.generator.Generator

interface EntityGenerator : Generator<Unit> {

    /**
     * Shortcut for generate(Unit). Each read calls generate again and returns a new stream.
     */
    val entities: Observable<List<Entity>>
        get() = generate(Unit)
}
