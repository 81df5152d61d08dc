package app.profile5

/**
 * Switches a section on or off, reports validity, and separately allows adding.
 */
internal interface EducationStateListener {

    var isEnabled: Boolean
    val allItemsValid: Boolean

    fun setAddAllowed(allowed: Boolean)

}
