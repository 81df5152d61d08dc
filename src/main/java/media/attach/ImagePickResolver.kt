package media.attach

// The action handlers of a pick under the names the pick dialogs use.

/** Turns the chosen menu action (camera, gallery, ...) into the pick. */
typealias ImagePickResolverI = MediaActionHandler

/** The image handlers (single or multiple). */
typealias ImagePickResolver = BaseMediaActionHandler

typealias VideoPickerResolver = VideoMediaActionHandler
