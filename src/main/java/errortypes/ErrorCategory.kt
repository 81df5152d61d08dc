package errortypes

/**
 * The part of the app an error is reported from.
 */
enum class ErrorCategory {
    PUSH
}
