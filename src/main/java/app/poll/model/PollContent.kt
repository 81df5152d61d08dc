/*
 * Sealed base holding a poll's title and description, and keeping its view mode and relationships
 * private.
 */
package app.poll.model

import poll.PollInfo.ChoiceType
import app.user2.Relationship

sealed class PollContent(
    val title: String,
    val description: String,
    private val viewMode: ChoiceType,
    private val relationships: List<Relationship>,
)
