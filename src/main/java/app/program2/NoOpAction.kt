/*
 * A function object that does nothing when invoked, because invoke calls an empty run.
 */
package app.program2

object NoOpAction : () -> Unit {

    override fun invoke() {
        run()
    }

    private fun run() {

    }

}
