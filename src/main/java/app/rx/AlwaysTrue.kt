/*
 * A predicate, taking no argument or any argument, that always returns true.
 */
package app.rx

object AlwaysTrue : () -> Boolean, (Any) -> Boolean {

    /**
     * Returns true
     */
    override fun invoke(): Boolean = true

    override fun invoke(ignored: Any): Boolean = true
}
