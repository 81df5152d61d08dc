/*
 * Wraps an Entity as a likeable article: plain fields are read from the entity lazily on first
 * access, like state is delegated to a LikeEntity over the same entity, and relationships stored
 * as JSON text are parsed with Gson once.
 */
package app.booking

import app.entity5.Entity
import app.profile3.AdvancedRelationship
import com.google.gson.Gson
import feedback.LikeEntity
import feedback.Likeable
import app.comment4.FeedbackEntity

class Article(entity: Entity) : EntityWrapper<Article>(entity, ::Article), Likeable {

    private val sharing = LikeEntity(entity)
    private val ratings = FeedbackEntity(entity)

    val name: String by lazy {
        entity.getString("name")
    }

    val authors: String by lazy {
        entity.getString("authors")
    }

    val info: String by lazy {
        entity.getString("info")
    }

    private val status: String by lazy {
        entity.getString("status")
    }

    val author: Int by lazy {
        entity.getInt("author")
    }

    val advancedRelationshipsJson: String by lazy {
        entity.getString("advancedRelationship", "[]")
    }

    /**
     * Not cached: each read asks the LikeEntity again.
     */
    override val isLiked: Boolean
        get() = sharing.isLiked

    override val likes: Int
        get() = sharing.likes

    /**
     * Relationships parsed from [advancedRelationshipsJson].
     */
    val advancedRelationships: List<AdvancedRelationship> by lazy {
        // The TypeToken subclass keeps the element type so Gson builds AdvancedRelationship items.
        val type = RelationshipListType().type
        Gson().fromJson<List<AdvancedRelationship>>(advancedRelationshipsJson, type)
    }

}
