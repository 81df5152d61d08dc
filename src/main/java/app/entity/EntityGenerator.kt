package app.entity

import app.entity5.Entity
import io.reactivex.Observable
import generator.Generator

interface EntityGenerator : Generator<Unit> {

    /**
     * Shortcut for load(Unit). Each read calls load again and returns a new stream.
     */
    val entities: Observable<List<Entity>>
        get() = load(Unit)
}
