package alert

/**
 * The kinds of alert, each with its own icon.
 */
enum class AlertType {
    INFO,
    SUCCESS,
    WARNING,
    ERROR
}
