/*
 * Holds a post together with its optional newer and older posts.
 */
package app.channel5

import app.post.Post

data class Neighborhood(
    val post: Post,
    val newer: Post?,
    val older: Post?
)
