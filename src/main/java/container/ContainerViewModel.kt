package container

/**
 * The view model a text-frame layout (a title above a container) binds to. Its layout reads no
 * value from it, so it has no members.
 */
open class ContainerViewModel
