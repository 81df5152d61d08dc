package repository

/**
 * The playback state of the open act, shared by the act navigator and interactor. Nothing calls
 * it yet, so it has no members.
 */
class ActStateRepository
