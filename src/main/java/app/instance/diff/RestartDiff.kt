package app.instance.diff

/**
 * The settings changed beyond what can be applied in place: the app resets and starts again.
 */
class RestartDiff : AbstractDiff() {
    override fun toString(): String = "Restart"
}

typealias ResetDiff = RestartDiff
