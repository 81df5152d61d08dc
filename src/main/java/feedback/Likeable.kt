package feedback

/**
 * Something the user can like: whether they did, and how many likes it has.
 */
interface Likeable {
    val isLiked: Boolean
    val likes: Int

    val likesCount: Int get() = likes
}
