/*
 * Callback interface with one no-argument method signalling that work finished.
 */
package app.talrolia

interface CompletionListener {
    fun onComplete()
}
