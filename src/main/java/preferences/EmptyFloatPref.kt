/*
 * Declares a Float-typed PreferenceProperty subclass with only a protected no-argument
 * constructor.
 */
package preferences

@Suppress("unused")
class EmptyFloatPref protected constructor() :
        PreferenceProperty<Float>(null!!, null!!, null!!)
