package commentdata

/**
 * Where an act's comments come from. The act player's interactor receives it; it calls nothing on
 * it yet, so it has no members.
 */
class CommentRepository
