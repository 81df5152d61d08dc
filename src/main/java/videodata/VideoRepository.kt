package videodata

/**
 * Where the act's video data comes from. The act interactor receives it; it calls nothing on it
 * yet, so it has no members.
 */
class VideoRepository
