/*
 * Four phases of contest registration availability.
 */
package contest

enum class RegistrationState {
    REGISTRATION_WILL_START_SOON, REGISTRATION_AVAILABLE, REGISTRATION_UNAVAILABLE, REGISTRATION_END
}
