/*
 * Declares a Boolean-typed PreferenceProperty subclass with only a protected no-argument
 * constructor.
 */
package preferences

@Suppress("unused")
class EmptyBooleanPref protected constructor() :
        PreferenceProperty<Boolean>(null!!, null!!, null!!)
