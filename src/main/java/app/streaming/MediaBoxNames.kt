package app.streaming

import app.broadcast2.BroadcastFragment
import app.collection.GeneratedCollection
import app.entity5.Query
import app.generator.Generator
import app.model2.EntityModel
import app.parse.RealmEntityRepository
import com.google.gson.JsonObject
import entitylist.EntityListComponent

// The names the media box list calls existing members by.

/** The broadcast screen of a stream (the stream id is the broadcast id). */
internal fun BroadcastFragment.Companion.fromStreamId(streamId: Int): Query = create(streamId)

internal fun GeneratedCollection.Factory.fromPageGenerator(owner: EntityListComponent, generator: Generator<Unit>) =
    create(owner, generator = generator)

/** Parses the items as entities of [type] (their models). */
internal fun RealmEntityRepository.parseEntitiesOutside(items: List<JsonObject>, type: String, save: Boolean): List<EntityModel> =
    fetchEntitiesOfType(items, type, save)
