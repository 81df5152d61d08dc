package app.profile5

/**
 * Switches a section on or off, reports validity, and shows its error state.
 */
internal interface EducationStateListener {

    var isEnabled: Boolean
    fun allItemsValid(): Boolean

    var wrong: Boolean

}
