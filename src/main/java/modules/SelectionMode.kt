/*
 * Holds the single-or-multiple flag that ModulesPresenter reads through isSingle.
 */
package modules

class SelectionMode(private val single: Boolean) {
    fun isSingle() = single
}
