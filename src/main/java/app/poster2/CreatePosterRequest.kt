package app.poster2

import app.user2.Relationship
import ez.c_2

/**
 * All fields are private and required; equals and toString still cover them.
 */
data class CreatePosterRequest(
    @c_2( "name" ) private val name: String,
    @c_2( "info" ) private val info: String,
    @c_2( "authors" ) private val authors: String,
    @c_2( "relationships" ) private val relationships: List<Relationship>
)
